/*
 * Drives HomeActivity under Robolectric against the server AppCase starts, and checks each home
 * section once its data is in: the three channel grids, the ad banner, the needs and company
 * grids, the paged companies and the scan button. openHome builds the screen before every test and
 * waits until all server-fed parts are bound, so no test sees a half-loaded home. Taps are checked
 * through the Intent they ask for, read with started from AppCase; only the scanner test goes on
 * to build the next screen, with next.
 */
package com.sylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.HomeActivity;
import tsou.lib.activity.ListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TypeConstant;
import tsou.widget.ADLayout;
import tsou.zxing.MipcaActivityCapture;

public class HomeTest extends AppCase {

	/**
	 * The screen under test, rebuilt before every test by openHome.
	 */
	private HomeActivity home;

	@Before
	public void openHome() throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// These four are the parts filled from server answers; the banner's ViewPager is child 0
		// of madLayout. waitFor polls up to 500 times at 10 ms, idling the main looper each time,
		// so about five seconds before "timed out".
		waitFor(() -> grid(R.id.gv_normal).getAdapter() != null && grid(R.id.gv_normal2).getAdapter() != null
				&& ((ViewGroup) home.findViewById(R.id.linear_remai)).getChildCount() > 0
				&& ((ViewPager) ((ViewGroup) home.findViewById(R.id.madLayout)).getChildAt(0)).getAdapter() != null);
	}

	private GridView grid(int id) {
		return (GridView) home.findViewById(id);
	}

	/**
	 * Asks the adapter for a new view with no recycled one, so a cell can be read and clicked
	 * without the grid laying it out.
	 */
	private View cell(int gridId, int position) {
		GridView grid = grid(gridId);
		return grid.getAdapter().getView(position, null, grid);
	}

	/**
	 * Requires the last started screen to be ContentActivity with this "type" extra, then returns
	 * the bean it carries; if nothing was started, started fails the test.
	 */
	private TsouBean openedItem(String type) {
		Intent intent = started(home, ContentActivity.class);
		assertEquals(type, intent.getStringExtra("type"));
		return (TsouBean) intent.getSerializableExtra("bean");
	}

	@Test
	public void channelsSplitIntoThreeGridsAndACellOpensItsList() {
		assertEquals(7, grid(R.id.gv_normal_lanmu1).getCount());
		assertEquals(4, grid(R.id.gv_normal_lanmu2).getCount());
		assertEquals(4, grid(R.id.gv_normal_lanmu3).getCount());
		View cell = cell(R.id.gv_normal_lanmu2, 0);
		assertEquals("物流园区", ((TextView) cell.findViewById(R.id.item_title)).getText().toString());
		// The tap must start ListActivity with the tapped channel in its "channel" extra;
		// comparing titles ties that extra to this cell.
		cell.performClick();
		assertEquals("物流园区", ((ChannelBean) started(home, ListActivity.class).getSerializableExtra("channel")).getTitle());
	}

	@Test
	public void bannerShowsTheServersAdsWithoutTitleAndPointsBottomCentre() {
		ADLayout ad = (ADLayout) home.findViewById(R.id.madLayout);
		// Three ads give three pages and three points; child 1 is the title view, which stays
		// GONE.
		assertEquals(3, ((ViewPager) ad.getChildAt(0)).getAdapter().getCount());
		assertEquals(View.GONE, ad.getChildAt(1).getVisibility());
		assertEquals(3, ((ViewGroup) ad.getADPointLayout()).getChildCount());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
				((FrameLayout.LayoutParams) ad.getADPointLayout().getLayoutParams()).gravity);
	}

	@Test
	public void vehicleNeedsShowAtMostThreeAndATapOpensTheNeed() {
		// The grid holds at most three needs even if the server has more.
		assertEquals(3, grid(R.id.gv_normal).getCount());
		View cell = cell(R.id.gv_normal, 1);
		String title = ((TextView) cell.findViewById(R.id.news_item_title)).getText().toString();
		// The time text is a full date and time with no trailing fraction.
		assertTrue(((TextView) cell.findViewById(R.id.news_item_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		cell.performClick();
		assertEquals(title, openedItem(TypeConstant.NEEDS).getTitle());
	}

	@Test
	public void logisticsParksPageFourCompaniesTwoAPageAndATapOpensOne() {
		// linear_remai holds one pager view, as child 0; once filled it is VISIBLE.
		ViewGroup pagerView = (ViewGroup) ((ViewGroup) home.findViewById(R.id.linear_remai)).getChildAt(0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.linear_remai).getVisibility());
		ViewPager pager = (ViewPager) pagerView.findViewById(R.id.vPager);
		// Four companies at two a page give two pages, and ll holds one point per page.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((LinearLayout) pagerView.findViewById(R.id.ll)).getChildCount());
		GridView page = (GridView) pager.getChildAt(0);
		assertEquals(2, page.getAdapter().getCount());
		View cell = page.getAdapter().getView(1, null, page);
		String title = ((TextView) cell.findViewById(R.id.item_title)).getText().toString();
		// The tap goes on the cell's picture, not the cell.
		cell.findViewById(R.id.item_image).performClick();
		assertEquals(title, openedItem(TypeConstant.COMPANY).getTitle());
	}

	@Test
	public void companyLibraryShowsThreeOfItsFirstChildAndATapOpensOne() {
		// Three companies from the first child channel of the company library.
		assertEquals(3, grid(R.id.gv_normal2).getCount());
		View cell = cell(R.id.gv_normal2, 0);
		String title = ((TextView) cell.findViewById(R.id.news_item_title)).getText().toString();
		cell.performClick();
		assertEquals(title, openedItem(TypeConstant.COMPANY).getTitle());
	}

	@Test
	public void sectionHeadersOpenTheirSectionsList() {
		home.findViewById(R.id.textzhanhui).performClick();
		assertEquals("物流园区", ((ChannelBean) started(home, ListActivity.class).getSerializableExtra("channel")).getTitle());
		home.findViewById(R.id.textpinpai).performClick();
		assertEquals("物流企业", ((ChannelBean) started(home, ListActivity.class).getSerializableExtra("channel")).getTitle());
	}

	@Test
	public void scanButtonOpensTheScannerThatReadsAQrCodeFromAPreviewFrame() throws Exception {
		home.findViewById(R.id.main_image_bianmin).performClick();
		MipcaActivityCapture scanner = next(home, MipcaActivityCapture.class);
		// The scanner's camera is read by reflection so the test can feed it a frame.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The code is drawn at the preview size, one matrix cell per pixel, so the frame needs no
		// scaling.
		BitMatrix qr = new QRCodeWriter().encode("SJZ 0311-5550199", BarcodeFormat.QR_CODE, size.width, size.height);
		// Room for a YUV 4:2:0 frame: width*height luminance bytes then half as many chroma bytes;
		// a 4x2 preview gives 8 + 4 = 12.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Only the luminance plane is written, 0 for a dark module and 255 for light; the
				// chroma bytes stay zero.
				frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
			}
		}
		// Robolectric hands the frame to the scanner's preview callback as the camera would.
		shadowOf(camera).invokePreviewCallback(frame);
		assertEquals("SJZ 0311-5550199", ((TextView) tagged(scanner, "result")).getText().toString());
		// The "back" view must finish the scanner.
		tagged(scanner, "back").performClick();
		assertTrue(scanner.isFinishing());
	}
}
