/*
 * Opens channel lists the way the app does, fetching the channels from the server with Async,
 * picking one by title and sending it to ListActivity with Skip, then checks each adapter's rows:
 * which texts, pictures, badges and prices show, what a reused row view shows for its new item,
 * and which ContentActivity Intent a tap asks for. open or showList set list and rows, which item,
 * row, text, tapRow and opened all read, so a test calls one of them first. rebind instead feeds
 * adapters beans parsed by Gson, with no list screen. One test also logs in through LoadOrRegister
 * and reads the server's cart.
 */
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sylavik.adapter.CompanyAdapter;
import com.sylavik.adapter.GroupAdapter;
import com.sylavik.adapter.ImageAdapter;
import com.sylavik.adapter.NewsListAdapter;
import com.sylavik.adapter.ProductAdapter;
import com.sylavik.adapter.ShowAdapter;
import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.ListActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;

/** A channel's list as the home's tap opens it: its rows and the item a tap opens. */
public class ListTest extends AppCase {

	/**
	 * Null until open or showList runs in a test.
	 */
	private ListActivity list;
	private ListView rows;

	private void open(String title) throws Exception {
		// A bare Activity is the context for Async and Skip and the one whose started Intent
		// showList reads.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-slot array lets the lambda hand back the result, since a lambda can't assign a
		// local variable.
		AsyncResult<ChannelBean>[] channels = new AsyncResult[1];
		new Async(host).taskGetChannel(TsouConfig.APP_CID, (status, result, from) -> channels[0] = result);
		waitFor(() -> channels[0] != null);
		// Every channel with this title is sent to the list; if none matches, nothing starts and
		// showList fails in started.
		for (ChannelBean channel : channels[0].list) {
			if (channel.getTitle().equals(title)) {
				new Skip(host).skipToListActivity(channel);
			}
		}
		showList(host);
	}

	/** Opens the list screen that host asked for and waits for its rows. */
	private void showList(Activity host) throws Exception {
		list = next(host, ListActivity.class);
		rows = (ListView) tagged(list, "list");
		// Rows come from the server, so the test waits until the adapter has at least one.
		waitFor(() -> rows.getAdapter().getCount() > 0);
	}

	private TsouBean item(int position) {
		// Positions count items: for adapters that show two items a row, item 3 sits in row 1.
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
		// Fires the ListView's item click listener with the position as both position and id;
		// tests use it only where the list, not a view in the row, opens the item.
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
		// The server's time may end in ".0", and the row must show it without that fraction.
		assertFalse(text(row, R.id.news_item_time).contains("."));
		assertEquals(View.VISIBLE, row.findViewById(R.id.news_item_image).getVisibility());
		// Item 2's logo is "0.gif", and its row hides the picture that row 0 shows.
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
		// AppCase sets the scale to 1, so the design size 620 by 372 comes through unchanged.
		assertEquals(620, row.findViewById(R.id.ivLogo).getLayoutParams().width);
		assertEquals(372, row.findViewById(R.id.ivLogo).getLayoutParams().height);
		row.performClick();
		assertEquals(item(2).getIid(), opened(TypeConstant.COMPANY).getIid());
	}

	@Test
	public void groupRowsPairItemsAndTheBadgeOpensTheItem() throws Exception {
		open("团购专区");
		// Items are paired, two a row: row 1 holds items 2 and 3.
		assertEquals(2, rows.getCount());
		View row = row(1);
		assertEquals(item(2).getTitle(), text(row, R.id.textViewList));
		assertEquals(item(3).getTitle(), text(row, R.id.textViewList1));
		assertEquals("暂无报价", text(row, R.id.price1));
		assertEquals("￥299", text(row, R.id.price));
		// The second badge of the row opens the row's second item, item 3.
		row.findViewById(tsou.lib.R.id.imageViewList_1).performClick();
		assertEquals(item(3).getIid(), opened(TypeConstant.GROUP).getIid());
	}

	@Test
	public void singleGroupRowsOpenTheItemFromTheQuantityAndBuyItAfterALogin() throws Exception {
		open("限时抢购");
		assertEquals(2, rows.getCount());
		View row = row(1);
		// This list shows one item a row, so row 1 is item 1.
		assertEquals(item(1).getTitle(), text(row, R.id.groupTitle));
		row.findViewById(R.id.group_number_1).performClick();
		assertEquals(item(1).getIid(), opened(TypeConstant.GROUP).getIid());

		View qiang = row.findViewById(R.id.btnQiang);
		// AppCase leaves userId "", so the buy button asks for LoadOrRegister with Extra
		// TASK_FINISH and ExtraHasBack true instead of buying.
		qiang.performClick();
		Intent intent = started(list, LoadOrRegister.class);
		assertEquals(LoadOrRegister.TASK_FINISH, intent.getIntExtra("Extra", 0));
		assertTrue(intent.getBooleanExtra("ExtraHasBack", false));
		// Built from that Intent so the login screen sees its extras.
		LoadOrRegister login = Robolectric.buildActivity(LoadOrRegister.class, intent).setup().get();
		((EditText) tagged(login, "account")).setText("demo");
		((EditText) tagged(login, "password")).setText("wrong");
		tagged(login, "login").performClick();
		// A wrong password gives a toast and leaves the login screen open.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		((EditText) tagged(login, "password")).setText("demo123");
		tagged(login, "login").performClick();
		// The right one finishes the screen and sets userId to the id the server gives this
		// account, "7".
		waitFor(login::isFinishing);
		assertEquals("7", AppShareData.userId);

		// Now logged in, the tap starts no screen and the item's gid reaches user 7's cart on the
		// server, which happens asynchronously, hence the wait.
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
		// Row 0's picture must finish loading before the view is reused.
		waitFor(() -> logo.getDrawable() != null);
		// Rebinding the view to item 1, whose logo is "0.gif", must clear row 0's picture.
		rows.getAdapter().getView(1, row, rows);
		assertNull(logo.getDrawable());

		// Binds row 0 again, starting a download, then item 1 straight away; once a fresh row 0
		// view has its picture and 200 ms more have run, the late download must still not land on
		// the reused view.
		rows.getAdapter().getView(0, row, rows);
		rows.getAdapter().getView(1, row, rows);
		ImageView other = (ImageView) row(0).findViewById(R.id.groupLogo);
		waitFor(() -> other.getDrawable() != null);
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertNull(logo.getDrawable());
	}

	/** Binds the first row to a new view, then that view to the second row, as scrolling does. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private View rebind(TsouAdapter adapter, Class<? extends TsouBean> cls, String... items) {
		// Gson's fromJson reads leniently, so the single-quoted JSON with bare names below parses.
		List<TsouBean> beans = new ArrayList<>();
		for (String item : items) {
			beans.add(new Gson().fromJson(item, cls));
		}
		adapter.refresh(beans);
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		// The view made for position 0 is passed back as the recycled view for position 1, so the
		// returned view is the same object rebound.
		return adapter.getView(1, adapter.getView(0, null, parent), parent);
	}

	@Test
	public void aRecycledRowHidesThePricesItsNewItemsLack() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// priced has both prices; plain has none.
		String priced = "{chid:'70755',title:'a',logo:'0.gif',price1:'120',price2:'99',isHot:'0',isNew:'0'}";
		String plain = "{chid:'72110',title:'b',logo:'0.gif',isHot:'0',isNew:'0'}";
		// Each adapter gets priced, priced, plain, plain; row 1 is item 1 or, for adapters showing
		// two a row, items 2 and 3, and either way its second title is "b" with every price GONE.
		for (TsouAdapter<?> adapter : new TsouAdapter<?>[] {
				new CompanyAdapter(host).setType(TypeConstant.COMPANY, TypeConstant.ID_1),
				new ImageAdapter(host).setType(TypeConstant.IMAGE, TypeConstant.ID_0),
				new GroupAdapter(host).setType(TypeConstant.GROUP, TypeConstant.ID_1),
				new ProductAdapter(host).setType(TypeConstant.PRODUCT, TypeConstant.ID_0),
				new ProductAdapter(host).setType(TypeConstant.PRODUCT, TypeConstant.ID_1)}) {
			View row = rebind(adapter, ImageListBean.class, priced, priced, plain, plain);
			assertEquals("b", text(row, R.id.textViewList1));
			// Product rows also carry old prices, which must hide too.
			int[] prices = adapter instanceof ProductAdapter ? new int[] {R.id.price, R.id.price1, R.id.price_old, R.id.price_old1}
					: new int[] {R.id.price, R.id.price1};
			for (int id : prices) {
				assertEquals(View.GONE, row.findViewById(id).getVisibility());
			}
		}
	}

	@Test
	public void aRecycledRowShowsOnlyItsNewItemsTexts() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The first item has an empty des and tel; the reused view must show the address and phone
		// views again for the second item, which has both.
		View company = rebind(new CompanyAdapter(host).setType(TypeConstant.COMPANY, TypeConstant.ID_1000), ImageListBean.class,
				"{title:'a',logo:'0.gif',des:'',tel:''}", "{title:'b',logo:'0.gif',des:'北环路8号',tel:'0311-5550201'}");
		assertEquals(View.VISIBLE, company.findViewById(R.id.item_address).getVisibility());
		assertEquals(View.VISIBLE, company.findViewById(R.id.item_tel).getVisibility());
		assertEquals("0311-5550201", text(company, R.id.item_tel));

		// The second show has no address; both master texts must come back empty rather than keep
		// the first item's.
		View show = rebind(new ShowAdapter(host), ShowBean.class,
				"{title:'a',logo:'0.gif',address:'会展中心',status:'未开始'}", "{title:'b',logo:'0.gif',status:'已结束'}");
		assertEquals("", text(show, R.id.item_master));
		assertEquals("", text(show, R.id.item_master1));

		// The second news item has an empty title and no regtime, so both texts must be cleared;
		// its picture width must match news_item_image_ex and it must have no background.
		View news = rebind(new NewsListAdapter(host).setType(TypeConstant.NEWS, TypeConstant.ID_0), NewsListBean.class,
				"{chid:'73535',title:'a',logo:'0.gif',des:'d',regtime:'2024-03-05 08:30:00.0'}", "{chid:'72101',title:'',logo:'pic/news.png',des:''}");
		assertEquals("", text(news, R.id.news_item_title));
		assertEquals("", text(news, R.id.news_item_time));
		View picture = news.findViewById(R.id.news_item_image);
		assertEquals(news.findViewById(R.id.news_item_image_ex).getLayoutParams().width, picture.getLayoutParams().width);
		assertNull(picture.getBackground());
	}

	@Test
	public void imageRowsOfTypeFourHundredOpenTheTappedItem() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The channel is built by hand with type id 400, so the list opens in that layout.
		new Skip(host).skipToListActivity(new Gson().fromJson("{chid:'72104',title:'车辆图库',type:'image',typeid:'400'}", ChannelBean.class));
		showList(host);
		tapRow(1);
		assertEquals(item(1).getIid(), opened(TypeConstant.IMAGE).getIid());
	}

	@Test
	public void imageRowsOfTypeTenOpenTheTappedPicture() throws Exception {
		open("车辆图库");
		assertEquals(3, rows.getCount());
		View row = row(1);
		assertEquals(item(1).getTitle(), text(row, R.id.item_title));
		// 608 is the design width, unchanged at scale 1.
		assertEquals(608, row.findViewById(R.id.item_image).getLayoutParams().width);
		row.findViewById(R.id.item_image).performClick();
		assertEquals(item(1).getIid(), opened(TypeConstant.IMAGE).getIid());
	}

	@Test
	public void needsRowsTakeTheirIconFromTheChannel() throws Exception {
		open("货源信息");
		assertEquals(3, rows.getCount());
		View row = row(0);
		// Every needs row shows the channel's icon, here icon_huoyuanxinxi.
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
		// Each item of the pair gets its badge as the background of its image view.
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
		// Row 1 is numbered "2.", position plus one, and its price has the "￥:" prefix.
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
		// The expected detail comes from stubs/data.json: the content of whichever channel item
		// has the tapped item's iid.
		for (JsonElement channel : JsonParser.parseReader(new FileReader("stubs/data.json")).getAsJsonObject().getAsJsonArray("channels")) {
			for (JsonElement each : channel.getAsJsonObject().getAsJsonArray("items")) {
				if (each.getAsJsonObject().get("iid").getAsString().equals(item(0).getIid())) {
					detail = each.getAsJsonObject().get("content").getAsString();
				}
			}
		}
		TextView text = (TextView) tagged(content, "content");
		// The detail arrives from the server after the screen opens.
		waitFor(() -> text.length() > 0);
		assertEquals(detail, text.getText().toString());
		ImageView picture = (ImageView) tagged(content, "picture");
		// The picture also loads after the screen opens.
		waitFor(() -> picture.getDrawable() != null);
	}
}
