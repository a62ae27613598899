/*
 * Binds ImageListBean items to list rows in one of six layouts chosen by the inherited mTypeID,
 * and opens a company content screen through Skip when an item is tapped. getCount,
 * isNeedOnItemClick and getView each branch on the same type ids, so a change to one has to be
 * matched in the others. Single-item layouts give one row per item, ID_3 packs three items into a
 * row, and the fallback layout packs two. The multi-item layouts work out each cell's item index
 * from the row position and put that index in the cell's tag; onClick turns the tag, either an
 * index or a bean, back into the item.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class CompanyAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener
{
	public CompanyAdapter(Context context)
	{
		super(context);
	}

	@Override
	public int getCount()
	{
		// A row shows one, three or two items, so the count is the size divided by that number and
		// rounded up: 7 items give 3 rows under ID_3 (7 / 3 + 1) and 4 in the fallback (7 / 2 +
		// 1), while 6 give exactly 2 and 3.
		if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_10, "2501", TypeConstant.ID_0))
		{
			return mData.size();
		}
		else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_2))
		{
			return mData.size();
		}
		else if (TypeConstant.ID_400.equals(mTypeID))
		{
			return mData.size();
		}
		else if (TypeConstant.ID_3.equals(mTypeID))
		{
			return mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1;
		}
		else if (TypeConstant.ID_5.equals(mTypeID))
		{
			return mData.size();
		}
		else
		{
			return mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
		}
	}
	
	@Override
	public boolean isNeedOnItemClick()
	{
		// True for the ids whose rows hold one item; false for ID_3 and the fallback, whose rows
		// hold several items and set a click listener on each image instead.
		if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_10, "2501", TypeConstant.ID_0))
		{
			return true;
		}
		else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_2))
		{
			return true;
		}
		else if (TypeConstant.ID_400.equals(mTypeID))
		{
			return true;
		}
		else if (TypeConstant.ID_5.equals(mTypeID))
		{
			return true;
		}
		else if (TypeConstant.ID_3.equals(mTypeID))
		{
			return false;
		}
		else
		{
			return false;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// ID_1000 and 2501 share getView1000, and ID_0 shares getView5 with ID_5; any id not
		// matched here, ID_400 included, goes to getViewOther.
		if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, "2501"))
		{
			return getView1000(position, convertView, parent);
		}
		else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_2))
		{
			return getView2(position, convertView, parent);
		}
		else if (TypeConstant.ID_3.equals(mTypeID))
		{
			return getView3(position, convertView, parent);
		}
		else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_5, TypeConstant.ID_0))
		{
			return getView5(position, convertView, parent);
		}
		else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_10))
		{
			return getView10(position, convertView, parent);
		}
		else
		{
			return getViewOther(position, convertView, parent);
		}
	}
	
	private View getView2(int position, View convertView, ViewGroup parent)
	{
		HolderView2 holder;
		if (convertView == null)
		{
			convertView = View.inflate(mContext, R.layout.company_2_layout, null);
			holder = new HolderView2();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
			// The holder goes under a keyed tag because the plain tag is overwritten below with
			// the row position, which onClick reads as an Integer.
			convertView.setTag(R.id.ivLogo, holder);
		}
		else
		{
			holder = (HolderView2) convertView.getTag(R.id.ivLogo); 
		}
		
		// 矫正高宽比为3:5
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.ivLogo.getLayoutParams();
		// With sWidth 720 the logo becomes 700 by 420: the screen width less 20, and three fifths
		// of that.
		mlp.width = StaticConstant.sWidth - 20;
		mlp.height = (int) (mlp.width * 3.0f / 5);
		holder.ivLogo.setLayoutParams(mlp);
		
		ImageListBean bean = getItem(position);
		holder.tvTitle.setText(bean.getTitle());
		holder.ivLogo.setImageURL(bean.getLogo());
		holder.tvDes.setText(bean.getDes());
		
		convertView.setTag(position);
		convertView.setOnClickListener(this);
		
		return convertView;
	}

	private View getViewOther(int position, View convertView, ViewGroup parent)
	{

		HolderView holder;
		if (convertView == null)
		{
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);

			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.image_ = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_);
			holder.image_1 = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_1);

			
			// One LayoutParams object is shared by all four image views, so a change to it affects
			// all of them. With sWidth 720 each cell is (720 - 40) / 2 - 10 = 330 wide and 680 / 8
			// * 3 = 255 high, since integer division truncates at each step.
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			
			lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp.height = (StaticConstant.sWidth - 40) / 8 * 3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.image_.setLayoutParams(lp);
			holder.image_1.setLayoutParams(lp);

			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			
			ViewGroup.LayoutParams lp2 = holder.textViewList.getLayoutParams();
			// Titles are 5 pixels narrower than the images: 325 with sWidth 720.
			lp2.width = (StaticConstant.sWidth - 40) / 2 - 15;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);
			
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HolderView) convertView.getTag();
		}
		// Row n shows the item at index n * 2 on the left and the next one on the right, so row 3
		// shows items 6 and 7.
		int count = position * 2;

		// Both cells are made visible first, because a recycled row may have had one hidden while
		// it showed a short last row.
		try
		{
			((View)holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View)holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			
		}
		
		try
		{
			// If count is past the end of mData, get throws and the catch hides this cell with
			// INVISIBLE, which keeps its space in the row.
			holder.textViewList.setText(mData.get(count).getTitle());
			
			String image_url = mData.get(count).getLogo();
			
			String Price = mData.get(count).getPrice2();
			// A null price hides the price view, 0.0 shows a no-quote label, and any other value
			// is shown after a yuan sign.
			if (Price != null)
			{
				holder.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price))
				{
					holder.price.setText("暂无报价");
				}
				else
				{
					holder.price.setText("￥" + Price);
				}
			}
			else
			{
				holder.price.setVisibility(View.GONE);
			}
			
			holder.imageViewList.setImageURL8(image_url);
			// onClick uses this index in the tag to find the bean.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		}
		catch (Exception e)
		{
			try
			{
				((View)holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			}
			catch (Exception e2)
			{
				
			}
		}
		
		try
		{
			// The right cell is bound the same way at count + 1; with an odd number of items it
			// does not exist on the last row and is hidden.
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			
			String Price1 = mData.get(count + 1).getPrice2();
			if (Price1 != null)
			{
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1))
				{
					holder.price1.setText("暂无报价");
				}
				else
				{
					holder.price1.setText("￥" + Price1);
				}
			}
			else
			{
				holder.price1.setVisibility(View.GONE);
			}
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL8(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		}
		catch (Exception e)
		{
			try
			{
				((View)holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			}
			catch (Exception e2)
			{
				
			}
		}
		// For ID_1 image lists the titles themselves are hidden as well, on top of the visibility
		// set above.
		if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType))
		{
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}

		
		return convertView;
	}
	
	
	private View getView3(int position, View convertView, ViewGroup parent)
	{
		HolderView3 holder;
		if (convertView == null)
		{
			holder = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
			
			// 图片控件调整大小
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Cells are square, each a third of the screen width (240 by 240 with sWidth 720), and
			// all three share one LayoutParams.
			lp.width = StaticConstant.sWidth / 3;
			lp.height = StaticConstant.sWidth / 3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (HolderView3) convertView.getTag();
		}
		int count = position * 3;

		// The first cell needs no guard: position is below ceil(size / 3), so position * 3 is
		// always a valid index.
		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE); 
		holder.imageViewList.setImageURL(image_url);  
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);
		
		try
		{
			String image_url1 = mData.get(count + 1).getLogo();
			// VISIBLE is set again each time, since a recycled row may have this cell hidden; an
			// index past the end throws, and the catch hides the cell again.
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		}
		catch (Exception e)
		{
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		try
		{
			String image_url2 = mData.get(count + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(count + 2);
			holder.imageViewList2.setOnClickListener(this);
		}
		catch (Exception e)
		{
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	private View getView5(int position, View convertView, ViewGroup parent)
	{
		HolderView5 holder;
		if (convertView == null)
		{
			holder = new HolderView5();
			convertView = View.inflate(mContext, R.layout.company_5_layout, null);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.des = (TextView) convertView.findViewById(R.id.item_des);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HolderView5) convertView.getTag();
		}

		// This method sets no click listener of its own; isNeedOnItemClick returns true for both
		// ID_5 and ID_0, which are routed here.
		ImageListBean bean = mData.get(position);

		holder.image.setImageURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		holder.des.setText(bean.getDes());

		return convertView;
	}

	private View getView10(int position, View convertView, ViewGroup parent)
	{

		HolderView10 holder;
		if (convertView == null)
		{
			holder = new HolderView10();
			convertView = View.inflate(mContext, R.layout.company_list_item_10, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.address = (TextView) convertView.findViewById(R.id.item_address);
			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
			holder.des = (TextView) convertView.findViewById(R.id.item_describe);
			holder.item_image_ex = (ImageView) convertView.findViewById(R.id.item_image_ex);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HolderView10) convertView.getTag();
		}

		// When the config flag is on, rows alternate between even and odd background drawables by
		// position. The background goes on the whole row or only on llContent, depending on
		// LISTVIEW_HAS_BG_INCLUDE_ICON.
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG)
		{
			
			View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON ?
					convertView : holder.llContent;
			
			int drawableId;
			if (position % 2 == 0)
			{
				drawableId = TsouRescourse.drawable.LIST_VIEW_EVEN_BG;
			}
			else
			{
				drawableId = TsouRescourse.drawable.LIST_VIEW_ODD_BG;
			}
			
			myView.setBackgroundResource(drawableId);
		}	
		ImageListBean bean = mData.get(position);
		
		// Because llContent's tag is the bean itself, onClick takes its instanceof branch instead
		// of looking up an index.
		holder.llContent.setTag(bean);
		holder.llContent.setOnClickListener(this);

		holder.image.setImageURL(bean.getLogo());
		// findViewById returns null for ids the layout lacks, so these checks skip such views; the
		// address view shows the description text.
		if (holder.title != null)
			holder.title.setText(bean.getTitle());
		if (holder.address != null)
			holder.address.setText(bean.getDes());

		return convertView;
	}

	private View getView1000(int position, View convertView, ViewGroup parent)
	{

		HolderView1 holder;
		if (convertView == null)
		{
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.company_list_item_1, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.address = (TextView) convertView.findViewById(R.id.item_address);
			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
			holder.des = (TextView) convertView.findViewById(R.id.item_describe);
			holder.item_image_ex = (ImageView) convertView.findViewById(R.id.item_image_ex);
			// The extra image is hidden once, at inflation, and nothing here shows it again, so
			// recycled rows keep it hidden.
			holder.item_image_ex.setVisibility(View.GONE);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HolderView1) convertView.getTag();
		}
		
		
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG)
		{
			
			View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON ?
					convertView : holder.llContent;
			
			int drawableId;
			if (position % 2 == 0)
			{
				drawableId = TsouRescourse.drawable.LIST_VIEW_EVEN_BG;
			}
			else
			{
				drawableId = TsouRescourse.drawable.LIST_VIEW_ODD_BG;
			}
			
			myView.setBackgroundResource(drawableId);
		}	

		ImageListBean bean = mData.get(position);

		// No listener is set here; isNeedOnItemClick returns true for ID_1000 and 2501, the ids
		// routed to this method.
		holder.image.setImageURL(bean.getLogo());

		if (holder.des != null)
			holder.des.setText(bean.getDes());
		if (holder.title != null)
			holder.title.setText(bean.getTitle());

		if (holder.address != null)
		{
			// Address and phone are hidden when HelpClass.isEmpty reports their source empty, and
			// shown again otherwise, because a recycled row may carry a hidden view. The address
			// shows getDes, the same text as des.
			if (HelpClass.isEmpty(bean.getDes()))
			{
				holder.address.setVisibility(View.GONE);
			}
			else
			{
				holder.address.setVisibility(View.VISIBLE);
				holder.address.setText(bean.getDes());
			}
		}
		if (holder.tel != null)
		{
			if (HelpClass.isEmpty(bean.getTel()))
			{
				holder.tel.setVisibility(View.GONE);
			}
			else
			{
				holder.tel.setVisibility(View.VISIBLE);
				holder.tel.setText(bean.getTel());
			}
		}

		return convertView;
	}

	@Override
	public void onClick(View view)
	{
		// 标签可能是位置，也可能直接是数据对象
		Object tag = view.getTag();
		
		// A bean tag comes from llContent in getView10; an Integer tag is an mData index set by
		// getView2, getView3 or getViewOther. The bean is then passed twice, with an empty string,
		// to skipToCompanyContentActivity.
		ImageListBean bean = tag instanceof ImageListBean ? (ImageListBean) tag : mData.get((Integer) tag);
		new Skip(mContext).skipToCompanyContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
	}
	
	/**
	 * Views for the two-item rows of getViewOther, cached in the plain tag.
	 */
	class HolderView
	{
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public ImageView image_;
		public ImageView image_1;
		public TextView price;
		public TextView price1;
	}

	/**
	 * Views for getView1000 rows.
	 */
	class HolderView1
	{
		LinearLayout llContent;
		XImageView image;
		TextView title;
		TextView des;
		TextView address;
		TextView tel;
		ImageView item_image_ex;
	}
	
	/**
	 * Views for getView2 rows, stored under the R.id.ivLogo tag key.
	 */
	class HolderView2
	{
		XImageView ivLogo;
		TextView tvTitle;
		TextView tvDes;
	}
	
	/**
	 * The three square cells of a getView3 row.
	 */
	class HolderView3
	{
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}

	/**
	 * Views for getView5 rows.
	 */
	class HolderView5
	{
		XImageView image;
		TextView title;
		TextView des;
	}

	/**
	 * Views for getView10 rows.
	 */
	class HolderView10
	{
		LinearLayout llContent;
		XImageView image;
		TextView title;
		TextView des;
		TextView address;
		TextView tel;
		ImageView item_image_ex;
	}

}
