/*
 * Binds a list of ImageListBean items to rows in one of two layouts chosen by the inherited
 * mTypeID: in ID_0 mode each row shows one item with a countdown and a buy button, and otherwise
 * each row shows two items side by side. getCount and getView both branch on the same mTypeID
 * test, so the row count and the row layout always agree. Each clickable view stores its item
 * index in a view tag, and onClick or an inline listener reads that index back to open the item's
 * detail screen through Skip. The buy button carries its bean as a tag and adds it to the shopping
 * cart, sending the user to the login screen first if no user id is stored.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import java.util.Calendar;
import java.util.Date;

import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class GroupAdapter extends TsouAdapter<ImageListBean> {

	/**
	 * Created on the first add-to-cart request and reused for later ones.
	 */
	private Async mCommonAsyncTask;
	private ToastShow mToastShow;

	public GroupAdapter(Context context) {
		super(context);
	}


	// 获取数据长度
	@Override
	public int getCount() {

		// In paired mode this is the row count, with an extra row for an odd leftover item; for
		// example, 5 items give 5 / 2 + 1 = 3 rows, and 4 items give 2 rows.
		int length = TypeConstant.ID_0.equals(mTypeID) ? mData.size()
				: (mData.size() % 2 == 0) ? mData.size() / 2 : mData.size() / 2 + 1;

		return length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The same mTypeID test as getCount, so single mode maps position straight to an item and
		// paired mode maps it to a pair.
		if (TypeConstant.ID_0.equals(mTypeID)) {
			//创建单行数据布局
			return getView1(position, convertView, parent);

		} else {
			//创建两行数据布局
			return getView0(position, convertView, parent);

		}

	}

	/**
	 * 创建两行数据布局（每行显示两条数据）
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {

		HolderView0 holder;
		if (convertView == null) {

			holder = new HolderView0();

			// Each row holds two item slots, each with its own image, overlay image, title, price
			// and old price views.
			convertView = View.inflate(mContext, R.layout.pro_0_item_0, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);

			holder.image_ = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_);
			holder.image_1 = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_1);

			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			
			holder.price_old = (TextView) convertView.findViewById(R.id.price_old);
			holder.price_old1 = (TextView) convertView.findViewById(R.id.price_old1);

			convertView.setTag(holder);

			// The row itself gets no click handler; taps are handled by each slot's images.
			convertView.setOnClickListener(null);

		} else {
			holder = (HolderView0) convertView.getTag();
		}
		
		// Row position p shows items 2p and 2p+1; for example, row 2 shows items 4 and 5.
		int count = position * 2;
		
		// 如果数据超过范围了,要隐藏空出的空间
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}

		// 填充第一条消息
		try {
			// Past the end of mData this throws, and the catch below hides the slot.
			ImageListBean bean = mData.get(count);

			holder.image_.setBackgroundResource(R.drawable.classfiy29_2);
			
			// The index is stored on the view so the listener reads the current item after the
			// view is recycled, not the item it was first bound to.
			holder.image_.setTag(count);
			holder.image_.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int count = (Integer) v.getTag();
					ImageListBean bean = mData.get(count);
					new Skip(mContext).skipToGroupContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
				}
			});

			holder.textViewList.setText(bean.getTitle());

			String image_url = bean.getLogo();

			String Price = bean.getPrice2();

			// Price rules: a null price hides the label, "0.0" shows the no-quotation string, and
			// any other value is shown with a currency prefix, plus an extra label for the one
			// chid compared here.
			if (Price != null) {
				holder.price.setVisibility(View.VISIBLE);

				if ("0.0".equals(Price)) {
					holder.price.setText(R.string.no_quotation);
				} else {
					if (bean.getChid().equals("69724")) {
						holder.price.setText("特价：￥" + Price);
					} else {
						holder.price.setText("￥" + Price);
					}

				}

			} else {
				holder.price.setVisibility(View.GONE);
			}

			holder.imageViewList.setImageURL(image_url, false);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);

			
			
			holder.price_old.setVisibility(View.VISIBLE);
			holder.price_old.setText(bean.getPrice1()+"元");
			
			TextPaint  p= holder.price_old.getPaint();
			p.setAntiAlias(true);
			// setFlags replaces the whole flag set, so the paint ends up with exactly
			// strike-through and anti-aliasing.
			p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			
		} catch (Exception e) {
			// 如果数据没有了，把该布局也影藏掉
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {

			}
		}

		// 填充第二条消息
		try {
			// For the last row of an odd-length list this index is out of range; for example, with
			// 5 items, row 2 asks for index 5, so the second slot is hidden.
			ImageListBean bean2 = mData.get(count + 1);

			holder.image_1.setBackgroundResource(R.drawable.classfiy29_2);
			
			holder.image_1.setTag(count+1);
			holder.image_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int count = (Integer) v.getTag();
					ImageListBean bean = mData.get(count);
					new Skip(mContext).skipToGroupContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
				}
			});

			holder.textViewList1.setText(bean2.getTitle());

			String Price1 = bean2.getPrice2();

			if (Price1 != null) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText(R.string.no_quotation);
				} else {
					if (bean2.getChid().equals("69724")) {
						holder.price1.setText("特价：￥" + Price1);
					} else {
						holder.price1.setText("￥" + Price1);
					}

				}

			} else {
				holder.price1.setVisibility(View.GONE);
			}

			String image_url1 = bean2.getLogo();
			holder.imageViewList1.setImageURL(image_url1, false);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
			
			holder.price_old1.setVisibility(View.VISIBLE);
			holder.price_old1.setText(bean2.getPrice1()+"元");
			
			TextPaint  p= holder.price_old1.getPaint();
			p.setAntiAlias(true);
			p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			
		} catch (Exception e) {
			// INVISIBLE, not GONE, so the empty slot keeps its space and the first item keeps its
			// width.
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {

			}
		}

		// Titles are hidden only for the ID_1 and IMAGE combination.
		if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Builds a two-item row like getView0, but from the group_0_item layout, with no overlay or
	 * old-price views.
	 */
	private View getView01(int position, View convertView, ViewGroup parent) {

		HolderView01 holder;

		if (convertView == null) {

			holder = new HolderView01();

			convertView = View.inflate(mContext, R.layout.group_0_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			convertView.setTag(holder);

		} else {
			holder = (HolderView01) convertView.getTag();
		}
		
		// Same pairing as getView0: row p reads items 2p and 2p+1, and an out-of-range index ends
		// up in the catch that hides the slot.
		int count = position * 2;
		
		// 如果数据超过范围了,要隐藏空出的空间
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}

		// 填充第一条消息
		try {
			holder.textViewList.setText(mData.get(count).getTitle());

			String image_url = mData.get(count).getLogo();

			String Price = mData.get(count).getPrice2();

			if (Price != null) {
				holder.price.setVisibility(View.VISIBLE);

				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				} else {
					holder.price.setText("￥" + Price);
				}

				holder.price.setVisibility(View.GONE);

			}

			// Each image gets its index as its plain tag, which onClick reads back in paired mode.
			holder.imageViewList.setImageURL(image_url, true);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);

		} catch (Exception e) {
			// 如果数据没有了，把该布局也影藏掉
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {

			}
		}

		// 填充第二条消息
		try {
			holder.textViewList1.setText(mData.get(count + 1).getTitle());

			String Price1 = mData.get(count + 1).getPrice2();

			if (Price1 != null) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText("暂无报价");
				} else {
					holder.price1.setText("￥" + Price1);
				}

				holder.price1.setVisibility(View.GONE);

			}

			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1, true);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);

		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {

			}
		}

		if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Single-item row: the position is saved under the R.id.groupLogo tag key so it can sit beside
	 * the holder stored as the view's plain tag.
	 */
	public View getView1(int position, View convertView, ViewGroup parent) {

		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();

			convertView = View.inflate(mContext, R.layout.group_1_item, null);
			holder.groupLogo = (XImageView) convertView.findViewById(R.id.groupLogo);
			holder.groupTitle = (TextView) convertView.findViewById(R.id.groupTitle);
			holder.groupPriceNow = (TextView) convertView.findViewById(R.id.groupPriceNow);
			holder.groupPriceOld = (TextView) convertView.findViewById(R.id.groupPriceOld);
			holder.groupPriceOldTag = (TextView) convertView.findViewById(R.id.groupPriceOldTag);
			// 倒计时
			holder.tvTime = (TimeView) convertView.findViewById(R.id.tvTime);
			holder.btnQiang = (Button) convertView.findViewById(R.id.btnQiang);

			// 添加数量监听事件
			holder.group_number = (TextView) convertView.findViewById(R.id.group_number_1);
			// The adapter's onClick handles these taps, using the position tag set on each bind.
			holder.group_number.setOnClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		// Rebound on every call so a recycled row opens the item it now shows.
		convertView.setOnClickListener(this);
		convertView.setTag(R.id.groupLogo, position);
		// Uses the same key as the row so onClick can read the position from either view.
		holder.group_number.setTag(R.id.groupLogo, position);

		ImageListBean bean = mData.get(position);
		holder.groupLogo.setImageURL(bean.getLogo(), true);
		holder.groupTitle.setText(bean.getTitle());
		holder.groupPriceNow.setText(bean.getPrice2() + "元");
		holder.groupPriceOld.setText(bean.getPrice1() + "元");
		
		TextPaint  p= holder.groupPriceOld.getPaint();
		p.setAntiAlias(true);
		p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// Starts the countdown from the item's end time.
		holder.tvTime.setSeed(bean.getEndtime(), 2);
		// The buy listener reads the bean from this tag, so a recycled button always adds the item
		// it now shows.
		holder.btnQiang.setTag(bean);
		// Expired items get their listener removed, and live items get a new one; both keep the
		// same background.
		if (isOver(bean.getEndtime())) {
			endQiang(holder.btnQiang);
		} else {
			startQiang(holder.btnQiang);
		}

		return convertView;
	}

	/**
	 * Single mode reads the keyed position tag from a row or quantity view, and paired mode reads
	 * the plain integer tag from an image.
	 */
	@Override
	public void onClick(View v) {
		int position;
		if (TypeConstant.ID_0.equals(mTypeID)) {
			// 单行布局时位置保存在以 R.id.groupLogo 为键的标签中
			position = (Integer) v.getTag(R.id.groupLogo);
		} else {
			position = (Integer) v.getTag();
		}

		ImageListBean bean = mData.get(position);
		new Skip(mContext).skipToGroupContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);

	}

	// 添加到购物车
	private void addToShoppingCart(ImageListBean bean) {
		// Without a stored user id, opens the login screen with extras that ask it to finish when
		// done and show a back control.
		if (!isUserLogin()) {
			mContext.startActivity(new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_FINISH).putExtra("ExtraHasBack", true));

		} else {
			// A price of exactly "0" blocks the purchase and shows a toast.
			if (bean.getPrice2().equals("0")) {
				// 暂无报价，不能购买
				if (mToastShow == null) {
					mToastShow = new ToastShow(mContext);
				}
				mToastShow.show("暂无报价，不能购买，敬请期待！");
			} else {
				// Sent as "1" when mType is GROUP and as "0" otherwise, together with the item's
				// gid.
				int isGroup = 0;
				if (TypeConstant.GROUP.equals(mType)) {
					isGroup = 1;
				}
				if (mCommonAsyncTask == null) {
					mCommonAsyncTask = new Async(mContext);
				}
				mCommonAsyncTask.taskAddToShoppingCart(isGroup + "", bean.getGid() + "", null);
			}
		}
	}

	protected boolean isUserLogin() {
		// A user counts as logged in when the shared user id is not empty.
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	private boolean isOver(String time) {
		boolean isOver;
		Date date = HelpClass.getDateByString(time);
		// The current time is read before the calendar is reset to the end date, so both values
		// come from the same Calendar.
		Calendar c = Calendar.getInstance();
		long currentM = c.getTimeInMillis();
		c.setTime(date);
		long m = c.getTimeInMillis();
		// An end time equal to now counts as over; for example, an end time one millisecond in the
		// future is still open.
		if (m <= currentM) {
			isOver = true;
		} else {
			isOver = false;
		}
		return isOver;
	}

	private void endQiang(Button btnQiang) {
		// Clearing the listener stops a recycled button from keeping a buy handler from an earlier
		// item.
		btnQiang.setOnClickListener(null);
		btnQiang.setBackgroundResource(R.drawable.qianggou);
	}

	private void startQiang(Button btnQiang) {
		btnQiang.setBackgroundResource(R.drawable.qianggou);
		// A new listener is attached on each bind of a live item.
		btnQiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageListBean bean = (ImageListBean) v.getTag();
				addToShoppingCart(bean);
			}
		});
	}

	/**
	 * Caches the single-item row's views so a recycled row skips findViewById.
	 */
	class HolderView1 {
		public XImageView groupLogo;
		public TextView groupTitle;
		public TextView groupPriceNow;
		public TextView groupPriceOld;
		public TextView groupPriceOldTag;
		public TimeView tvTime;
		public Button btnQiang;
		public TextView group_number;
	}

	/**
	 * Caches both slots of a two-item row; the pairs of fields hold the first and second slot.
	 */
	class HolderView0 {
		public LinearLayout llFather;
		public LinearLayout llFather1;
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public ImageView image_, image_1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price;
		public TextView price1;
		
		public TextView price_old;
		public TextView price_old1;
	}

	/**
	 * Views for getView01's two-item row, without overlay or old-price views.
	 */
	class HolderView01 {
		public LinearLayout llFather;
		public LinearLayout llFather1;
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price, price1;
	}
}
