/*
 * Builds a home screen from the layout view_other: three channel grids, an ad banner, a scan
 * button, three shortcut images and areas for item lists. When a channel list arrives,
 * onDataAttached splits it across the three grids, starts the ad load and, for up to three
 * channels found by exact title, requests item lists. Those item results are passed back through
 * setDataSource, which is why onDataAttached has to ignore lists that are not channels. The nested
 * adapters render items and open detail screens through Skip, and UserAsync fetches user info and
 * a base64 photo in the background.
 */
package com.sylavik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tsou.lib.adapter.HomeGridAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.UIResize;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.Utils;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.lib.view.PagerView_Ex;
import tsou.lib.view.PagerView_Ex1;
import tsou.lib.view.PagerView_Ex2;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.TimeView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

public class OtherView extends BaseView {
	private ViewGroup group;
	private List<ChannelBean> listbean = null;
	private MyGridView grid0;
	private MyGridView grid0_1;
	private MyGridView grid0_2;
	private MyGridView grid1;
	private Button main_image_bianmin;
	private MyGridView grid3;
	private List<ChannelBean> listbean1;
	private List<ChannelBean> listbean2;
	private List<ChannelBean> listbean3;
	private List<TsouBean> listbean3_1;
	private List<TsouBean> listbean4;
	private List<TsouBean> listbean5;
	private ImageView more_menu;
	private LinearLayout linear_remai;
	private ADLayout madLayout;
	private ImageView[] imageViews;
	ImageView[] dots = null;
	private ImageView mWeatherImage;
	private TextView mWeatherText;
	private HomeGridAdapter adapter1;
	private HomeGridAdapter adapter2;
	private HomeGridAdapter adapter3;
	private XImageView iv_personphoto;
	private TextView tv_personname;
	private RelativeLayout Relative_lanmu;
	private ImageView textliebiao;
	private ImageView textzhanhui;
	private ImageView textpinpai;
	private UserInfoBean bean;
	private String loadImg = null;
	/**
	 * Both singletons are fetched while the field is initialised, before the constructor body
	 * runs, and are used only by UserAsync.
	 */
	private Protocol mProtocol = Protocol.getInstance(getContext());
	private ServersPort mServersPort = ServersPort.getInstance();

	public OtherView(Context context) {
		super(context);
	}

	protected void initView() {
		// Every view and adapter used by onDataAttached is created here, so this must run before
		// any data arrives. The three adapters start on list fields that are still null and only
		// receive the slices through refresh.
		mContainer = inflate(R.layout.view_other, null);
		linear_remai = (LinearLayout) mContainer
				.findViewById(R.id.linear_remai);
		more_menu = (ImageView) mContainer.findViewById(R.id.more_menu);
		more_menu.setOnClickListener(this);

		madLayout = (ADLayout) mContainer.findViewById(R.id.madLayout);

		// lan1
		grid0 = (MyGridView) mContainer.findViewById(R.id.gv_normal_lanmu1);
		// lan2
		grid0_1 = (MyGridView) mContainer.findViewById(R.id.gv_normal_lanmu2);
		// lan3
		grid0_2 = (MyGridView) mContainer.findViewById(R.id.gv_normal_lanmu3);
		adapter1 = new HomeGridAdapter(
				mContext, listbean1);
		adapter2 = new HomeGridAdapter(
				mContext, listbean2);
		adapter3 = new HomeGridAdapter(
				mContext, listbean3);

		grid0.setAdapter(adapter1);
		grid0_1.setAdapter(adapter2);
		grid0_2.setAdapter(adapter3);

		/************ home grid1 *********/
		grid1 = (MyGridView) mContainer.findViewById(R.id.gv_normal);

		grid3 = (MyGridView) mContainer.findViewById(R.id.gv_normal2);

		main_image_bianmin = (Button) mContainer
				.findViewById(R.id.main_image_bianmin);
		main_image_bianmin.setOnClickListener(this);

		textliebiao = (ImageView) mContainer.findViewById(R.id.textliebiao);
		textzhanhui = (ImageView) mContainer.findViewById(R.id.textzhanhui);
		textpinpai = (ImageView) mContainer.findViewById(R.id.textpinpai);
		textliebiao.setOnClickListener(this);
		textzhanhui.setOnClickListener(this);
		textpinpai.setOnClickListener(this);

		// The first shortcut image gets a wider design size (608) than the other two (588); all
		// three are 100 high.
		UIResize.setLinearResizeUINew2(textliebiao, 608, 100);

		UIResize.setLinearResizeUINew2(textzhanhui, 588, 100);
		UIResize.setLinearResizeUINew2(textpinpai, 588, 100);
	}

	/***
	 * 设置滑动的点
	 * 
	 * @param viewlist
	 */
	private void initDots(List<View> viewlist) {
		LinearLayout ll = (LinearLayout) mContainer.findViewById(R.id.ll);
		// One dot is created for each page view and added to the layout with id ll, each with an 8
		// px left margin.
		dots = new ImageView[viewlist.size()];
		for (int i = 0; i < viewlist.size(); i++) {
			ImageView view = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 8;
			dots[i] = view;

			ll.addView(dots[i], params);
		}

	}

	// pager监听类
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			setCurrentDot(position);

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	// 切换点的选着状态
	private void setCurrentDot(int position) {
		for (int i = 0; i < dots.length; i++) {
		}
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// The cast is unchecked, so nothing fails here; the instanceof test on the first element
		// below is what rejects item lists sent back through setDataSource.
		listbean = (List<ChannelBean>) result.list;
		// The item lists loaded below come back here too; only a channel list fills the home.
		if (listbean == null || listbean.size() <= 0 || !(listbean.get(0) instanceof ChannelBean)) {
			return;
		}

		// The last eight channels are split into two groups of four and everything before them
		// goes to the first grid. For example, 12 channels give 0–4, 4–8 and 8–12. With fewer,
		// the last four go to the third grid first, so 5 channels give 0–0, 0–1 and 1–5. These
		// are views backed by listbean, not copies.
		int last8 = Math.max(listbean.size() - 8, 0), last4 = Math.max(listbean.size() - 4, 0);
		listbean1 = listbean.subList(0, last8);
		listbean2 = listbean.subList(last8, last4);
		listbean3 = listbean.subList(last4, listbean.size());
		// 广告
		mCommonAsyncTask.taskInitAD(madLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> t, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							typeAd(t.list);
						}
					}
				});

		// The titles are compared exactly and with equals, so a channel with a null title throws
		// here. If a title occurs more than once, the last match wins.
		ChannelBean cheyuan_bean = null, yuanqu_bean = null, qiye_bean = null;
		for (ChannelBean bean : listbean) {

			if (bean.getTitle().equals("车源信息")) {
				cheyuan_bean = bean;
			} else if (bean.getTitle().equals("物流园区")) {
				yuanqu_bean = bean;
			} else if (bean.getTitle().equals("企业库")) {
				// For this channel its first child is used instead of the channel itself, so the
				// child list must be non-empty.
				qiye_bean = bean.getSon().get(0);
			}
		}
		// The matching bean, or null if no title matched, is kept as the view tag, which lets the
		// click handling in BaseView read it.
		textliebiao.setTag(cheyuan_bean);
		textzhanhui.setTag(yuanqu_bean);
		textpinpai.setTag(qiye_bean);

		// The three requests are independent and each runs only when its channel was found. Each
		// asks for page 1 and keeps just the first few items.
		if (cheyuan_bean != null) {
			// 车源信息
			mCommonAsyncTask.taskGetList(cheyuan_bean.getChid(),
					cheyuan_bean.getType(), cheyuan_bean.getTypeid(), "", 1,
					new Async.TaskStatusListener<AsyncResult<TsouBean>>() {

						@Override
						public void onResult(AsyncResult.ResultType status,
								AsyncResult<TsouBean> result,
								Async.LoadedFrom loadedFrom) {
							// Handing the result to setDataSource sends it back into
							// onDataAttached, where the first-element check stops it from
							// rebuilding the grids.
							setDataSource(result);
							if (result.list != null && result.list.size() > 0) {
								if (result.list.size() > 3) {
									// subList returns a view of the result list, so at most three
									// items are shown. For example, 7 results give items 0–2.
									listbean3_1 = result.list.subList(0, 3);
								} else {
									listbean3_1 = result.list;
								}
								grid1.setAdapter(new GridAdapter_cheyuan(mContext,
										listbean3_1));
							}

						}
					});
		}

		if (yuanqu_bean != null) {
			// 物流园区
			mCommonAsyncTask.taskGetList(yuanqu_bean.getChid(),
					yuanqu_bean.getType(), yuanqu_bean.getTypeid(), "", 1,
					new Async.TaskStatusListener<AsyncResult<TsouBean>>() {

						@Override
						public void onResult(AsyncResult.ResultType status,
								AsyncResult<TsouBean> result,
								Async.LoadedFrom loadedFrom) {
							setDataSource(result);
							if (result.list != null && result.list.size() > 0) {
								// This list is capped at four, and the String overload of
								// typePager is picked because of the "1" argument, which selects
								// PagerView_Ex1.
								if (result.list.size() > 4) {
									listbean4 = result.list.subList(0, 4);
								} else {
									listbean4 = result.list;
								}
								View addView = typePager(listbean4, "1");
								// The pager is added to linear_remai on each successful callback.
								// The container stays hidden until a non-null pager view comes
								// back.
								if (addView != null) {
									linear_remai.setVisibility(View.VISIBLE);
									// 初始化滚动组件
									linear_remai.addView(addView);
								}

							}

						}
					});
		}

		// This request passes TypeConstant.ID_0 in place of the channel's own typeid.
		if (qiye_bean != null) {

			/** 企业库 */
			mCommonAsyncTask.taskGetList(qiye_bean.getChid(),
					qiye_bean.getType(), TypeConstant.ID_0, "", 1,
					new Async.TaskStatusListener<AsyncResult<TsouBean>>() {

						@Override
						public void onResult(AsyncResult.ResultType status,
								AsyncResult<TsouBean> result,
								Async.LoadedFrom loadedFrom) {
							setDataSource(result);
							if (result.list != null && result.list.size() > 0) {
								if (result.list.size() > 3) {
									listbean5 = result.list.subList(0, 3);
								} else {
									listbean5 = result.list;
								}
								grid3.setAdapter(new GridAdapter_qiye(mContext,
										listbean5));
							}
						}
					});
		}

		// 刷新
		adapter1.refresh(listbean1);
		// This updates the grids with the split lists even when none of the three titled channels
		// was found.
		adapter2.refresh(listbean2);
		adapter3.refresh(listbean3);

	}

	/***
	 * 判断是否过期
	 */
	private boolean isOver(String str) {
		// Returns true when the parsed date is not later than now, so a date equal to the current
		// millisecond counts as over. A date one hour ahead returns false.
		Date date = HelpClass.getDateByString(str);
		Calendar c = Calendar.getInstance();
		long currentM = c.getTimeInMillis();
		c.setTime(date);
		long m = c.getTimeInMillis();
		if (m > currentM)
			return false;
		else
			return true;
	}

	private void loadNewWeatherInfo() {

		// The returned logo name is looked up as a raw resource in this package and shown through
		// an android.resource URI. The image is then sized to 28 dp square and redrawn.
		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {
			@Override
			public void back(WeatherJsonBean weatherjson) {
				mWeatherText.setText(weatherjson.getWeather0()
						.getTemperature()
						+ "\n"
						+ weatherjson.getCity().getCity());
				int id = mContext
						.getResources()
						.getIdentifier(weatherjson.getWeather0().getLogo(),
								"raw", mContext.getPackageName());
				Uri uri = Uri.parse("android.resource://"
						+ mContext.getPackageName() + "/" + id);
				mWeatherImage.setImageURI(uri);
				mWeatherImage.getLayoutParams().height = mWeatherImage
						.getLayoutParams().width = DimensionUtility.dip2px(
						mContext, 28);
				mWeatherImage.invalidate();
			}

		});
	}

	/**
	 * Reports Integer.MAX_VALUE items and maps each position back with a modulo, so a Gallery
	 * using it seems to scroll without end. For example, with 3 items, position 7 shows item 1.
	 * mData must not be empty.
	 */
	public class GridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
		private LayoutInflater inflater = null;

		public GridAdapter(Context context, List<T> data) {
			super(context, data);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return Integer.MAX_VALUE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			HolderView0 holder = null;

			if (convertView == null) {
				holder = new HolderView0();
				// The image, its background, the gallery area and the title are all sized once,
				// when the row is created, from the screen width. With sWidth 720 they get 400
				// wide, the image 300 tall and the title 390 wide; recycled rows keep these sizes.
				convertView = View.inflate(mContext, R.layout.multi_item2, null);

				holder.title = (TextView) convertView
						.findViewById(R.id.news_item_title);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.news_item_image);
				holder.imageViewBg = (XImageView) convertView
						.findViewById(R.id.news_item_image_bg);

				holder.text_price1 = (TextView) convertView
						.findViewById(R.id.text_price1);
				holder.text_price2 = (TextView) convertView
						.findViewById(R.id.text_price2);
				holder.groupSale = (TextView) convertView
						.findViewById(R.id.groupSale);

                holder.ll_gallery2 = (RelativeLayout) convertView.findViewById(R.id.ll_gallery2);

				holder.tvTime = (TimeView) convertView
						.findViewById(R.id.tvTime);

				ViewGroup.LayoutParams params2 = holder.ll_gallery2.getLayoutParams();
				params2.width = StaticConstant.sWidth * 5 / 9;
				holder.ll_gallery2.setLayoutParams(params2);

				ViewGroup.LayoutParams bg = holder.imageViewBg.getLayoutParams();
				bg.width = StaticConstant.sWidth * 5 / 9;
				holder.imageViewBg.setLayoutParams(bg);

				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				params.width = StaticConstant.sWidth * 5 / 9;
				params.height = StaticConstant.sWidth * 5 / 12;
				holder.imageView.setLayoutParams(params);

				ViewGroup.LayoutParams titleParams = holder.title.getLayoutParams();
				titleParams.width = StaticConstant.sWidth * 5 / 9 - 10;
				holder.title.setLayoutParams(titleParams);

				convertView.setTag(holder);
			} else {
				holder = (HolderView0) convertView.getTag();
			}

			// 取模实现循环显示
			int pos = position % mData.size();
			String logourl = mData.get(pos).getLogo();

			// A logo of "0.gif" hides the image and sets its width to 0. Because the row may be
			// recycled, the visible branch has to restore visibility, but it does not restore the
			// width.
			if (logourl.equals("0.gif")) {
				holder.imageView.setVisibility(View.GONE);
				holder.imageView.getLayoutParams().width = 0;
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setBackgroundURL(logourl);
			}

			if (!TextUtils.isEmpty(mData.get(pos).getTitle())) {
				holder.title.setText(mData.get(pos).getTitle());
			}

			TextPaint p = holder.text_price1.getPaint();
			p.setAntiAlias(true);// 抗锯齿
			// Setting the flags replaces any earlier paint flags with strike-through plus
			// anti-alias, so the first price is drawn crossed out.
			p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			holder.text_price1.setText(mData.get(pos).getPrice1() + "元");
			holder.text_price2.setText("¥" + mData.get(pos).getPrice2());

			// The countdown is set only once the registration time has passed. Both branches seed
			// it with the end time and mode 2; only the not-yet-ended case adds a listener and
			// white text.
			if (isOver(mData.get(pos).getRegtime())) {
				if (isOver(mData.get(pos).getEndtime())) {
					holder.tvTime.setSeed(mData.get(pos).getEndtime(), 2);
				} else {
					holder.tvTime.setSeed(mData.get(pos).getEndtime(), 2);
					TimeView.OnTimeOverListener overListener = new TimeView.OnTimeOverListener() {
						@Override
						public void over() {
						}
					};
					holder.tvTime.setOverListener(overListener);
					holder.tvTime.setTextColor(Color.WHITE);
				}
			}
			return convertView;
		}

	}

	/**
	 * Shows each result as a row with a fixed icon, the title and the registration time, and opens
	 * the needs detail screen on tap.
	 */
	public class GridAdapter_cheyuan<T extends TsouBean> extends TsouAdapter<T> {

		public GridAdapter_cheyuan(Context context, List<T> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView1 holder = null;
			if (convertView == null) {
				holder = new HolderView1();
				convertView = View.inflate(mContext,
						R.layout.news_list_item_recommend, null);
				holder.news_item_image = (XImageView) convertView
						.findViewById(R.id.news_item_image);
				holder.news_item_title = (TextView) convertView
						.findViewById(R.id.news_item_title);
				holder.news_item_time = (TextView) convertView
						.findViewById(R.id.news_item_time);

				convertView.setTag(holder);
			} else {
				holder = (HolderView1) convertView.getTag();
			}

			convertView.setOnClickListener(this);
			// The position is stored under the news_item_image key so that the shared click
			// listener can find the item again. The listener set just above is replaced a few
			// lines later.
			convertView.setTag(R.id.news_item_image, position);

			TsouBean tsouBean = getItem(position);
			if (tsouBean instanceof NeedsBean) {
				final NeedsBean bean = (NeedsBean) tsouBean;
				holder.news_item_image.setImageResource(R.drawable.classify144);
				holder.news_item_title.setText(bean.getTitle());
				// Only the text before the first dot is shown. split always returns at least one
				// element, so time[0] is never null, and a string with no dot is shown whole.
				String[] time = bean.getRegtime().split("\\.");
				if (time[0] != null) {
					holder.news_item_time.setText(time[0]);
				}
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag(R.id.news_item_image);
					TsouBean tsouBean = getItem(position);
					if (tsouBean instanceof NeedsBean) {
						final NeedsBean bean = (NeedsBean) tsouBean;
						// The bean's type is overwritten with NEEDS before it is handed to the
						// detail screen, and the change stays on the shared bean.
						bean.setType(TypeConstant.NEEDS);
						new Skip(mContext).skipToNeedsContentActivity(
								bean.getIid(), bean.getType(), TypeConstant.ID_0, "", bean,
								bean, "");
					}
				}
			});

			return convertView;
		}

	}

	/**
	 * Shows a logo, title and description for each ImageListBean, and opens the company detail
	 * screen with the type set to COMPANY.
	 */
	public class GridAdapter_qiye<T extends TsouBean> extends TsouAdapter<T> {
		public GridAdapter_qiye(Context context, List<T> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View
						.inflate(mContext, R.layout.company_recommend, null);
				holder.imageViewList = (XImageView) convertView
						.findViewById(R.id.news_item_image);
				holder.textViewList = (TextView) convertView
						.findViewById(R.id.news_item_title);
				holder.textViewList_tel = (TextView) convertView
						.findViewById(R.id.news_item_tel);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			convertView.setOnClickListener(this);
			// The position is stored under the imageViewList id key, which the click listener
			// below reads back.
			convertView.setTag(R.id.imageViewList, position);

			TsouBean tsouBean = getItem(position);
			if (tsouBean instanceof ImageListBean) {
				ImageListBean bean = (ImageListBean) tsouBean;

				String imgLogo = bean.getLogo();
				// A null logo or "0.gif" hides the image. Any other value is loaded by URL and
				// made visible again for recycled rows.
				if (imgLogo == null || imgLogo.equals("0.gif")) {
					holder.imageViewList.setVisibility(GONE);
				} else {
					holder.imageViewList.setVisibility(VISIBLE);
					holder.imageViewList.setImageURL(imgLogo);
				}
				holder.textViewList.setText(bean.getTitle());
				holder.textViewList_tel.setText(bean.getDes());
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag(R.id.imageViewList);
					TsouBean tsouBean = getItem(position);
					if (tsouBean instanceof ImageListBean) {
						ImageListBean bean = (ImageListBean) tsouBean;
						bean.setType(TypeConstant.COMPANY);
						new Skip(mContext).skipToCompanyContentActivity(
								bean.getId(), bean.getType(), TypeConstant.ID_0, "", bean,
								bean);
					}
				}
			});
			return convertView;
		}

	}

	/**
	 * The three overloads differ only in the pager class they build: the String overload builds
	 * PagerView_Ex1, the int overload PagerView_Ex2, and the ChannelBean overload PagerView_Ex.
	 * The String and int values themselves are ignored.
	 */
	public View typePager(List<TsouBean> tsouList, String str) {
		final PagerView_Ex1 pView1 = new PagerView_Ex1(mContext);
		// A fresh AsyncResult wraps the list so that the pager can take it through its normal
		// setDataSource entry.
		final AsyncResult<? extends TsouBean> result1 = new AsyncResult<TsouBean>();
		result1.list = sArray(tsouList);
		pView1.setDataSource(result1);
		return pView1.getView();
	}

	public View typePager(List<TsouBean> tsouList, int i) {
		final PagerView_Ex2 pView1 = new PagerView_Ex2(mContext);
		final AsyncResult<? extends TsouBean> result1 = new AsyncResult<TsouBean>();
		result1.list = sArray(tsouList);
		pView1.setDataSource(result1);
		return pView1.getView();
	}

	public View typePager(List<ChannelBean> tsouList) {
		final PagerView_Ex pView1 = new PagerView_Ex(mContext);
		final AsyncResult<? extends TsouBean> result1 = new AsyncResult<TsouBean>();
		result1.list = sArray(tsouList);
		pView1.setDataSource(result1);
		return pView1.getView();
	}

	class HolderView1 {
		public XImageView news_item_image;
		public TextView news_item_title, news_item_time;
	}

	class HolderView {
		public XImageView imageViewList;
		public TextView textViewList, textViewList_tel, textViewList_addr;
	}

	class HolderView0 {

		LinearLayout llContent;
		XImageView imageView, imageViewBg;
		RelativeLayout rl_img;
		TextView title, groupSale, text_price1, text_price2;
		ImageView img_arrow;
        RelativeLayout ll_gallery2;
		TimeView tvTime;
	}

	/** 创建画廊视图 */
	private View createView(final List<TsouBean> tsouList) {

		// The gallery uses the endlessly counting GridAdapter, and the same modulo maps a tapped
		// position back to the list. For example, with 4 items a tap at position 9 opens item 1.
		View adLayout = View.inflate(mContext, R.layout.multi_recommend_item2,
				null);
		Gallery gallery = (Gallery) adLayout.findViewById(R.id.gallery);
		group = (ViewGroup) adLayout.findViewById(R.id.viewGroup);

		gallery.setSpacing(50);
		gallery.setAdapter(new GridAdapter(getContext(), tsouList)
				.setType(null, ""));
		// Starting at position 1 leaves one item to the left of the selection.
		gallery.setSelection(1);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				int cPos = pos % tsouList.size();
				// Each item is cast to ImageListBean, so the list must hold only that type.
				new Skip(mContext).skipToGroupContentActivity(tsouList.get(cPos).getIid(), TypeConstant.GROUP,
						TypeConstant.ID_0, "", tsouList.get(cPos),
						(ImageListBean) tsouList.get(cPos));
			}
		});

		return adLayout;
	}

	/** 广告兼容设置 */
	private void typeAd(List<ADBean> addatas) {
		// Nothing is applied unless the list is non-empty and AD_COMPATIBLE is set. Each later
		// flag then turns a single banner feature off or on.
		if (addatas != null && addatas.size() > 0) {
			if (TsouConfig.AD_COMPATIBLE) {
				madLayout.setDataSource(addatas);
				if (!TsouConfig.AD_HAS_TITLE) {
					madLayout.hideTitle();
				}
				if (!TsouConfig.AD_HAS_POINTS) {
					madLayout.hidePoint();
				}
				if (TsouConfig.AD_NAV_ABLE) {
					madLayout.openNavigator();
				}
				if (TsouConfig.AD_AUTO_SCROLL) {
					madLayout.openAutoScroll();
				}
				ViewGroup.LayoutParams params = madLayout.getADPointLayout().getLayoutParams();
				// The gravity of the dot indicator is set only when its layout params are
				// FrameLayout params; other parent types keep their own placement.
				if (params instanceof FrameLayout.LayoutParams) {
					((FrameLayout.LayoutParams) params).gravity = TsouConfig.AD_POINTS_POSITION;
				}
			}
		}
	}

	private boolean isUserLogin() {
		// A user counts as logged in when the shared user id is any non-empty string. A null id
		// would throw here.
		if (!AppShareData.userId.equals("")) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_image_bianmin:
			// The scan screen opens with a back button flag and flag "0". All clicks, including
			// this one, then reach BaseView's handler.
			mContext.startActivity(new Intent(mContext,
					MipcaActivityCapture.class).putExtra("ExtraHasBack", true)
					.putExtra("flag", "0"));

			break;

		}

		super.onClick(v);
	}

	/**
	 * Runs the two network calls off the UI thread and applies the result in onPostExecute. The
	 * photo is passed between the two steps through the outer loadImg field rather than through
	 * the result.
	 */
	class UserAsync extends AsyncTask<Integer, Void, AsyncResult<UserInfoBean>> {

		private Integer mTask;

		@SuppressLint("NewApi")
		@Override
		protected AsyncResult<UserInfoBean> doInBackground(Integer... type) {
			AsyncResult<UserInfoBean> result = new AsyncResult<UserInfoBean>();
			try {
				String url_head = NetworkConstant.sPortServe()
						+ "User_Logo?id=";
				// The base64 photo text is fetched before the JSON, so it is stored even when the
				// JSON later counts as failed.
				loadImg = mProtocol.getHttpGep(url_head + AppShareData.userId);
				String dataResult = mProtocol.getJsonData(

				mServersPort.User_Json());
				// An empty body or "[]" is treated as failure with msg "0". An exception also
				// fails, but leaves msg unset.
				if (!dataResult.isEmpty()) {
					if (!dataResult.equals("[]")) {
						Type beanType = new TypeToken<UserInfoBean>() {
						}.getType();
						Gson gson = new Gson();
						result.t = gson.fromJson(dataResult, beanType);
						result.type = AsyncResult.ResultType.SUCCESS;
						result.msg = "1";

					} else {
						result.type = AsyncResult.ResultType.FAILED;
						result.msg = "0";
					}
				} else {
					result.type = AsyncResult.ResultType.FAILED;
					result.msg = "0";
				}
			} catch (Exception e) {
				e.printStackTrace();
				result.type = AsyncResult.ResultType.FAILED;
			}
			return result;
		}

		@Override
		protected void onPostExecute(AsyncResult<UserInfoBean> result) {
			Utils.onfinishDialog();
			// Both SUCCESS and msg "1" are required, matching the values set only on the parse
			// path in doInBackground.
			if (result.type == AsyncResult.ResultType.SUCCESS && "1".equals(result.msg)) {

				bean = result.t;

				try {
					if (loadImg != null && !loadImg.equals("")) {
						// The photo text is base64-decoded into bytes and then into a Bitmap. Any
						// decode error is swallowed, so the name is still shown.
						byte[] imgbyte = Base64.decode(loadImg,
								Base64.DEFAULT);
						Bitmap bt = BitmapFactory.decodeByteArray(imgbyte, 0,
								imgbyte.length);
						iv_personphoto.setImageBitmap(bt);
					}
				} catch (Exception e) {
				}

				tv_personname.setText(bean.getRealname());

			}

		}
	}

}
