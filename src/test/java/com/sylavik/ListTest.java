package com.sylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.ListActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;

/** A channel's list as the home's tap opens it: its rows and the item a tap opens. */
public class ListTest extends AppCase {

	private ListActivity list;
	private ListView rows;

	private void open(String title) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AsyncResult<ChannelBean>[] channels = new AsyncResult[1];
		new Async(host).taskGetChannel(TsouConfig.APP_CID, (status, result, from) -> channels[0] = result);
		waitFor(() -> channels[0] != null);
		for (ChannelBean channel : channels[0].list) {
			if (channel.getTitle().equals(title)) {
				new Skip(host).skipToListActivity(channel);
			}
		}
		list = next(host, ListActivity.class);
		rows = (ListView) tagged(list, "list");
		waitFor(() -> rows.getAdapter().getCount() > 0);
	}

	private TsouBean item(int position) {
		return ((TsouAdapter<?>) rows.getAdapter()).getItem(position);
	}

	private View row(int position) {
		return rows.getAdapter().getView(position, null, rows);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the row as the list does, when its adapter asks for that. */
	private void tapRow(int position) {
		rows.performItemClick(row(position), position, position);
	}

	private TsouBean opened(String type) {
		Intent intent = started(list, ContentActivity.class);
		assertEquals(type, intent.getStringExtra("type"));
		return (TsouBean) intent.getSerializableExtra("bean");
	}

	@Test
	public void newsRowsShowTitleAndTimeAndHideAMissingPicture() throws Exception {
		open("物流资讯");
		assertEquals(4, rows.getCount());
		View row = row(0);
		assertEquals(item(0).getTitle(), text(row, R.id.news_item_title));
		assertFalse(text(row, R.id.news_item_time).contains("."));
		assertEquals(View.VISIBLE, row.findViewById(R.id.news_item_image).getVisibility());
		assertEquals("0.gif", item(2).getLogo());
		assertEquals(View.GONE, row(2).findViewById(R.id.news_item_image).getVisibility());
		tapRow(3);
		assertEquals(item(3).getIid(), opened(TypeConstant.NEWS).getIid());
	}

	@Test
	public void blogRowsShowTitleAndTime() throws Exception {
		open("行业问答");
		assertEquals(3, rows.getCount());
		assertEquals(item(1).getTitle(), text(row(1), R.id.news_item_title));
		assertFalse(text(row(1), R.id.news_item_time).contains("."));
		tapRow(1);
		assertEquals(item(1).getIid(), opened(TypeConstant.BLOG).getIid());
	}

	@Test
	public void companyRowsOfTypeTwoShowAWidePictureAndOpenOnTap() throws Exception {
		open("仓储服务");
		assertEquals(3, rows.getCount());
		View row = row(2);
		assertEquals(item(2).getTitle(), text(row, R.id.tvTitle));
		assertEquals(620, row.findViewById(R.id.ivLogo).getLayoutParams().width);
		assertEquals(372, row.findViewById(R.id.ivLogo).getLayoutParams().height);
		row.performClick();
		assertEquals(item(2).getIid(), opened(TypeConstant.COMPANY).getIid());
	}

	@Test
	public void groupRowsPairItemsAndTheBadgeOpensTheItem() throws Exception {
		open("团购专区");
		assertEquals(2, rows.getCount());
		View row = row(1);
		assertEquals(item(2).getTitle(), text(row, R.id.textViewList));
		assertEquals(item(3).getTitle(), text(row, R.id.textViewList1));
		assertEquals("暂无报价", text(row, R.id.price1));
		assertEquals("￥299", text(row, R.id.price));
		row.findViewById(tsou.lib.R.id.imageViewList_1).performClick();
		assertEquals(item(3).getIid(), opened(TypeConstant.GROUP).getIid());
	}

	@Test
	public void singleGroupRowsOpenTheItemFromTheQuantityAndBuyItAfterALogin() throws Exception {
		open("限时抢购");
		assertEquals(2, rows.getCount());
		View row = row(1);
		assertEquals(item(1).getTitle(), text(row, R.id.groupTitle));
		row.findViewById(R.id.group_number_1).performClick();
		assertEquals(item(1).getIid(), opened(TypeConstant.GROUP).getIid());

		View qiang = row.findViewById(R.id.btnQiang);
		qiang.performClick();
		Intent intent = started(list, LoadOrRegister.class);
		assertEquals(LoadOrRegister.TASK_FINISH, intent.getIntExtra("Extra", 0));
		assertTrue(intent.getBooleanExtra("ExtraHasBack", false));
		LoadOrRegister login = Robolectric.buildActivity(LoadOrRegister.class, intent).setup().get();
		((EditText) tagged(login, "account")).setText("demo");
		((EditText) tagged(login, "password")).setText("wrong");
		tagged(login, "login").performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		((EditText) tagged(login, "password")).setText("demo123");
		tagged(login, "login").performClick();
		waitFor(login::isFinishing);
		assertEquals("7", AppShareData.userId);

		qiang.performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		String gid = ((ImageListBean) item(1)).getGid();
		waitFor(() -> server.cart("7").contains(gid));
	}

	@Test
	public void aRecycledRowShowsNoPictureForAnItemWithoutOneNorALateDownload() throws Exception {
		open("限时抢购");
		assertEquals("0.gif", item(1).getLogo());
		View row = row(0);
		ImageView logo = (ImageView) row.findViewById(R.id.groupLogo);
		waitFor(() -> logo.getDrawable() != null);
		rows.getAdapter().getView(1, row, rows);
		assertNull(logo.getDrawable());

		rows.getAdapter().getView(0, row, rows);
		rows.getAdapter().getView(1, row, rows);
		ImageView other = (ImageView) row(0).findViewById(R.id.groupLogo);
		waitFor(() -> other.getDrawable() != null);
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertNull(logo.getDrawable());
	}

	@Test
	public void imageRowsOfTypeTenOpenTheTappedPicture() throws Exception {
		open("车辆图库");
		assertEquals(3, rows.getCount());
		View row = row(1);
		assertEquals(item(1).getTitle(), text(row, R.id.item_title));
		assertEquals(608, row.findViewById(R.id.item_image).getLayoutParams().width);
		row.findViewById(R.id.item_image).performClick();
		assertEquals(item(1).getIid(), opened(TypeConstant.IMAGE).getIid());
	}

	@Test
	public void needsRowsTakeTheirIconFromTheChannel() throws Exception {
		open("货源信息");
		assertEquals(3, rows.getCount());
		View row = row(0);
		assertEquals(R.drawable.icon_huoyuanxinxi,
				shadowOf(((ImageView) row.findViewById(R.id.imageViewList)).getDrawable()).getCreatedFromResId());
		assertEquals(item(0).getTitle(), text(row, R.id.ItemText));
		assertFalse(text(row, R.id.ItemText_Info).contains("."));
		tapRow(0);
		assertEquals(item(0).getIid(), opened(TypeConstant.NEEDS).getIid());
	}

	@Test
	public void productRowsPairItemsWithHotAndNewBadges() throws Exception {
		open("配件商城");
		assertEquals(3, rows.getCount());
		View row = row(0);
		assertEquals(R.drawable.classify28, shadowOf(row.findViewById(tsou.lib.R.id.imageViewList_).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.classify27, shadowOf(row.findViewById(tsou.lib.R.id.imageViewList_1).getBackground()).getCreatedFromResId());
		assertEquals("￥320", text(row, R.id.price));
		row.findViewById(tsou.lib.R.id.imageViewList_1).performClick();
		assertEquals(item(1).getIid(), opened(TypeConstant.PRODUCT).getIid());
	}

	@Test
	public void showRowsShowTheFirstLargeAndANotStartedStatusInRed() throws Exception {
		open("展会信息");
		assertEquals(3, rows.getCount());
		View first = row(0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.linear_2).getVisibility());
		assertEquals(View.GONE, row(1).findViewById(R.id.linear_2).getVisibility());
		assertEquals("未开始", text(first, R.id.item_status));
		assertEquals(Color.RED, ((TextView) first.findViewById(R.id.item_status)).getCurrentTextColor());
		assertEquals(Color.GRAY, ((TextView) row(1).findViewById(R.id.item_status)).getCurrentTextColor());
		tapRow(2);
		assertEquals(item(2).getIid(), opened(TypeConstant.SHOW).getIid());
	}

	@Test
	public void textTopRowsAreNumberedAndOpenTheProduct() throws Exception {
		open("热卖排行");
		assertEquals(4, rows.getCount());
		View row = row(1);
		assertEquals("2.", text(row, R.id.topLogo));
		assertEquals("￥:199", text(row, R.id.topPrice));
		row.performClick();
		assertEquals(item(1).getIid(), opened(TypeConstant.PRODUCT).getIid());
	}

	@Test
	public void contentScreenShowsTheItemAndItsDetailFromTheServer() throws Exception {
		open("物流资讯");
		tapRow(0);
		ContentActivity content = next(list, ContentActivity.class);
		assertEquals(item(0).getTitle(), ((TextView) tagged(content, "title")).getText().toString());
		String detail = null;
		for (JsonElement channel : JsonParser.parseReader(new FileReader("stubs/data.json")).getAsJsonObject().getAsJsonArray("channels")) {
			for (JsonElement each : channel.getAsJsonObject().getAsJsonArray("items")) {
				if (each.getAsJsonObject().get("iid").getAsString().equals(item(0).getIid())) {
					detail = each.getAsJsonObject().get("content").getAsString();
				}
			}
		}
		TextView text = (TextView) tagged(content, "content");
		waitFor(() -> text.length() > 0);
		assertEquals(detail, text.getText().toString());
		ImageView picture = (ImageView) tagged(content, "picture");
		waitFor(() -> picture.getDrawable() != null);
	}
}
