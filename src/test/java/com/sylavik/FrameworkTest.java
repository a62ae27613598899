/*
 * Tests the library's views, adapters and helpers under Robolectric against the StubServer that
 * AppCase starts. Each test gets a fresh plain Activity as its context. load runs an Async task,
 * drives the main looper through waitFor until the listener fires, and keeps the status in a field
 * for assertions. channels and items are the data sources the view tests build on, so the counts
 * asserted below follow from the server's data file.
 */
package com.sylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylavik.adapter.CompanyAdapter;
import com.sylavik.adapter.ProductAdapter;
import com.sylavik.huabeiwuliuwang.fhm.ui.R;
import com.sylavik.widget.MainHomeTitleView;
import com.sylavik.widget.OtherView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.ListActivity;
import tsou.lib.adapter.GalleryStackAdapter;
import tsou.lib.adapter.HomeGridAdapter3;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;

public class FrameworkTest extends AppCase {

	/**
	 * status is written by load's listener and keeps only the status of the last call.
	 */
	private Activity activity;
	private AsyncResult.ResultType status;

	@Before
	public void openActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs task and waits for what it hands its listener. */
	private <T> AsyncResult<T> load(Consumer<Async.TaskStatusListener<AsyncResult<T>>> task) throws InterruptedException {
		List<AsyncResult<T>> got = new ArrayList<>();
		// got stays empty until the listener runs, which waitFor brings about by idling the main
		// looper; only the first result is returned.
		task.accept((s, result, from) -> {
			status = s;
			got.add(result);
		});
		waitFor(() -> !got.isEmpty());
		return got.get(0);
	}

	private List<ChannelBean> channels() throws InterruptedException {
		return this.<ChannelBean>load(l -> new Async(activity).taskGetChannel(TsouConfig.APP_CID, l)).list;
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> items(String chid, String type) throws InterruptedException {
		// The cast goes through List<?> because the list's static element type is TsouBean while
		// callers want a subtype; the elements are not checked.
		return (List<T>) (List<?>) this.<TsouBean>load(l -> new Async(activity).taskGetList(chid, type, "0", "", 1, l)).list;
	}

	@Test
	public void galleryWrapsPositionsEnlargesTheSelectedOneAndOpensTheTappedChannel() throws Exception {
		List<ChannelBean> channels = channels();
		Gallery gallery = new Gallery(activity);
		activity.setContentView(gallery);
		GalleryStackAdapter adapter = new GalleryStackAdapter(activity, channels);
		gallery.setAdapter(adapter);
		// Positions past the end wrap. With n channels, position n + 1 maps to channel 1 and
		// position n maps to channel 0.
		adapter.setSelNum(channels.size() + 1);
		View selected = adapter.getView(channels.size() + 1, null, gallery);
		assertSame(channels.get(1), selected.getTag());
		// The selected position is laid out at 180 by 240 and the others at half that, 90 by 120,
		// with AppStart.scaleRate_W set to 1 by AppCase.
		assertEquals(180, selected.getLayoutParams().width);
		assertEquals(240, selected.getLayoutParams().height);
		View other = adapter.getView(channels.size(), null, gallery);
		assertSame(channels.get(0), other.getTag());
		assertEquals(90, other.getLayoutParams().width);
		assertEquals(120, other.getLayoutParams().height);
		// A tap goes through Skip, so the channel arrives in the intent's "channel" extra.
		adapter.onClick(selected);
		ChannelBean opened = (ChannelBean) started(activity, ListActivity.class).getSerializableExtra("channel");
		assertEquals(channels.get(1).getChid(), opened.getChid());
		// An empty channel list must give a count of 0, not a wrapped one.
		assertEquals(0, new GalleryStackAdapter(activity, new ArrayList<ChannelBean>()).getCount());
	}

	@Test
	public void homeWithFewerThanEightChannelsFillsTheLastGridsFirst() throws Exception {
		OtherView other = new OtherView(activity);
		AsyncResult<ChannelBean> five = new AsyncResult<>();
		// The expected counts for five channels are 0 + 1 + 4 = 5, with the first grid left empty.
		five.list = channels().subList(0, 5);
		other.setDataSource(five);
		View home = other.getView();
		assertEquals(0, ((GridView) home.findViewById(R.id.gv_normal_lanmu1)).getCount());
		assertEquals(1, ((GridView) home.findViewById(R.id.gv_normal_lanmu2)).getCount());
		assertEquals(4, ((GridView) home.findViewById(R.id.gv_normal_lanmu3)).getCount());
		GridView vehicles = (GridView) home.findViewById(R.id.gv_normal);
		// The vehicles grid gets its adapter only after a server answer, so the test waits for it.
		waitFor(() -> vehicles.getAdapter() != null);
	}

	@Test
	public void typePagerPagesChannelsWithDotsAndItemsAsImageGrids() throws Exception {
		OtherView other = new OtherView(activity);
		View channelPager = other.typePager(channels().subList(0, 5));
		// Five channels at two a page give three pages, with one dot for each page.
		assertEquals(3, ((ViewPager) channelPager.findViewById(R.id.vPager)).getAdapter().getCount());
		assertEquals(3, ((LinearLayout) channelPager.findViewById(R.id.ll)).getChildCount());

		List<TsouBean> items = items("72110", TypeConstant.PRODUCT);
		ViewPager pager = (ViewPager) other.typePager(items, 2).findViewById(R.id.vPager);
		assertEquals(3, pager.getAdapter().getCount());
		// Page 1 holds items 2 and 3, so tapping the image in its second cell should open
		// items.get(3).
		GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, 1);
		assertTrue(grid.getAdapter() instanceof HomeGridAdapter3);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_image).performClick();
		Intent intent = started(activity, ContentActivity.class);
		// The image grid opens the content screen with type IMAGE, even though the items were
		// loaded as PRODUCT.
		assertEquals(TypeConstant.IMAGE, intent.getStringExtra("type"));
		assertEquals(items.get(3).getTitle(), ((TsouBean) intent.getSerializableExtra("bean")).getTitle());
	}

	@Test
	public void titleViewCountsOnlyASetUserIdAsLoggedIn() {
		MainHomeTitleView title = new MainHomeTitleView(activity);
		// AppCase resets AppShareData.userId before each test, so the title starts logged out;
		// setting "7" logs the user in.
		assertFalse(title.isUserLogin());
		AppShareData.userId = "7";
		assertTrue(title.isUserLogin());
	}

	@Test
	public void pairedAndTripledRowsHideTheMissingLastCells() throws Exception {
		ProductAdapter products = new ProductAdapter(activity);
		products.setType(TypeConstant.PRODUCT, TypeConstant.ID_0);
		products.refresh(items("72110", TypeConstant.PRODUCT));
		ListView list = new ListView(activity);
		// Products come two to a row. Three rows whose last row hides its second cell means five
		// products.
		assertEquals(3, products.getCount());
		View row = products.getView(1, null, list);
		// Row 1 holds items 2 and 3. The first has no price and shows the no-quote text; the
		// second shows its price after a yen sign.
		assertEquals("暂无报价", ((TextView) row.findViewById(R.id.price)).getText().toString());
		assertEquals("￥199", ((TextView) row.findViewById(R.id.price1)).getText().toString());
		View last = products.getView(2, null, list);
		// Visibility is set on each cell's container, which is the parent of the text view.
		assertEquals(View.VISIBLE, ((View) last.findViewById(R.id.textViewList).getParent()).getVisibility());
		assertEquals(View.INVISIBLE, ((View) last.findViewById(R.id.textViewList1).getParent()).getVisibility());

		CompanyAdapter companies = new CompanyAdapter(activity);
		companies.setType(TypeConstant.COMPANY, TypeConstant.ID_3);
		companies.refresh(items("72107", TypeConstant.COMPANY));
		// Companies come three to a row. Two rows with a single company in the second means four
		// companies, and the second row's last two images are invisible.
		assertEquals(2, companies.getCount());
		View second = companies.getView(1, null, list);
		assertEquals(View.VISIBLE, second.findViewById(R.id.imageViewList).getVisibility());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.imageViewList1).getVisibility());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.imageViewList2).getVisibility());
	}

	@Test
	public void failedRequestsReachListenersAndTheContentScreen() throws Exception {
		// The server does not know this item id, so the content request fails.
		TsouBean unknown = new Gson().fromJson("{\"iid\":\"9999\",\"title\":\"无此商品\",\"logo\":\"0.gif\"}", ImageListBean.class);
		ContentActivity content = Robolectric.buildActivity(ContentActivity.class, new Intent(activity, ContentActivity.class)
				.putExtra("type", TypeConstant.PRODUCT).putExtra("bean", unknown)).setup().get();
		TextView text = (TextView) tagged(content, "content");
		// The content text fills in only once the request answers; for a failure it shows the
		// load-failed message.
		waitFor(() -> text.getText().length() > 0);
		assertEquals("加载失败", text.getText().toString());

		// Nothing is expected to listen on local port 1, so this request fails; AppCase sets the
		// property again before the next test.
		System.setProperty("tsou.server", "http://localhost:1/");
		AsyncResult<TsouBean> result = load(l -> new Async(activity).taskGetList("72110", TypeConstant.PRODUCT, "0", "", 1, l));
		assertEquals(AsyncResult.ResultType.FAILED, status);
		assertNotNull(result);
		// A failed request still hands the listener a non-null result, only without a list.
		assertNull(result.list);
	}

	@Test
	public void helpClassMatchesAnyOfOthersAndParsesServerDates() {
		assertTrue(HelpClass.isEqual("b", "a", "b"));
		assertFalse(HelpClass.isEqual("c", "a", "b"));
		// A null s is never equal to anything, not even to a null among the others.
		assertFalse(HelpClass.isEqual(null, "a", null));
		Calendar c = Calendar.getInstance();
		// The trailing ".0" after the seconds still parses, because SimpleDateFormat.parse(String)
		// stops at the end of the pattern.
		c.setTime(HelpClass.getDateByString("2030-12-31 23:59:59.0"));
		// Calendar.getInstance uses the default time zone, as the parser does, so the fields come
		// back as written.
		assertEquals(2030, c.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
		assertEquals(31, c.get(Calendar.DAY_OF_MONTH));
		assertEquals(23, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(59, c.get(Calendar.MINUTE));
		assertEquals(59, c.get(Calendar.SECOND));
	}
}
