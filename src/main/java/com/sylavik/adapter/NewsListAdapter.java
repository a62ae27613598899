/*
 * Fills a news list in one of two layouts chosen by mTypeID. For ID_0, each row shows one
 * NewsListBean as a text row with an optional picture. For other types, each row shows two items
 * side by side as image tiles. getCount and getView branch on the same mTypeID, so the row count
 * matches the layout. Tapping a tile calls onClick, which reads the item index stored in the
 * tile's tag and opens the news content screen through Skip.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class NewsListAdapter extends TsouAdapter<NewsListBean>{
	
	public NewsListAdapter(Context context) {
		super(context);
	}
	
	
	@Override
	public int getCount() {
		if (TypeConstant.ID_0.equals(mTypeID)){
			return mData.size();
		}else{
			if(mData.size() % 2 == 0){
				return  mData.size()/2;
			}else{
				return mData.size()/2+1;
			}
		}
		
	}

	@Override
	public boolean isNeedOnItemClick() {
		return true;
	}

	/**
	 * Builds or reuses a text row. It first sets which image frame is visible from the logo and
	 * channel id, then sets the background, the arrow, the title and the date text for the item at
	 * position.
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.news_list_item, null);
			holder.frame_1 = (FrameLayout) convertView.findViewById(R.id.frame_1);
			holder.frame_2 = (FrameLayout) convertView.findViewById(R.id.frame_2);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView
					.findViewById(R.id.news_item_time);
			holder.news_arrow = (ImageView) convertView.findViewById(R.id.news_arrow);
			
			holder.news_item_image_ex = (ImageView) convertView.findViewById(R.id.news_item_image_ex);
			
			holder.news_item_image_2 = (XImageView) convertView.findViewById(R.id.news_item_image_2);
			holder.news_item_image_ex_2 = (ImageView) convertView.findViewById(R.id.news_item_image_ex_2);
			
			holder.news_item_time_1 = (TextView) convertView.findViewById(R.id.news_item_time_1);

			// The holder is stored under the R.id.llContent key, while getView1 uses the plain
			// tag, so the two layouts keep their holders in separate tag slots.
			convertView.setTag(R.id.llContent, holder);
		} else {
			holder = (HolderView) convertView.getTag(R.id.llContent);
		}

		// For list types in the icon array, mTypeID is parsed as an index into ICON_ARRAY, so it
		// must then be a numeric string, or parseInt throws. An entry of -1 hides the image. The
		// logo step below can still change this.
		if(HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)){
			int positionIndex = Integer.parseInt(mTypeID);
			int iconId = TsouRescourse.drawable.ICON_ARRAY[positionIndex];
			if (iconId == -1){
				holder.imageView.setVisibility(View.GONE);
			}else{
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(iconId);
			}
		}
			
		NewsListBean newsListBean = mData.get(position);
		// A null logo skips this block, leaving the image views as the icon step or the reused row
		// set them.
		if(newsListBean.getLogo()!=null){
			// A logo of "0.gif" or an empty string means there is no picture, so every image view
			// is hidden. The four listed channel ids instead show a fixed 80dp icon in the first
			// frame.
			if(newsListBean.getLogo().equals("0.gif") || newsListBean.getLogo().equals("")){
				holder.frame_1.setVisibility(View.GONE);
				holder.frame_2.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
				holder.news_item_image_ex.setVisibility(View.GONE);
				holder.news_item_image_2.setVisibility(View.GONE);
				holder.news_item_image_ex_2.setVisibility(View.GONE);
				if(newsListBean.getChid().equals("73535") || newsListBean.getChid().equals("73536") || 
					newsListBean.getChid().equals("73537") || newsListBean.getChid().equals("73538")){
					
					holder.frame_1.setVisibility(View.VISIBLE);
					holder.imageView.setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
					lp.width = DimensionUtility.dip2px(mContext, 80);
					lp.height = DimensionUtility.dip2px(mContext, 80);
					holder.imageView.setLayoutParams(lp);
					holder.imageView.setBackgroundResource(R.drawable.icon_ershou);
				}
			}else{
				// This channel uses the wide second frame with a height derived for 120; every
				// other channel uses the first frame with a height derived for 140, both scaled by
				// AppStart.scaleRate_W.
				if(newsListBean.getChid().equals("60836")){
					holder.frame_1.setVisibility(View.GONE);
					holder.frame_2.setVisibility(View.VISIBLE);
					holder.imageView.setVisibility(View.GONE);
					holder.news_item_image_ex.setVisibility(View.GONE);
					holder.news_item_image_2.setVisibility(View.VISIBLE);
					holder.news_item_image_ex_2.setVisibility(View.VISIBLE);
					holder.news_item_image_2.getLayoutParams().height = (int) AdapterUtils.getImageHeight(AppStart.scaleRate_W, 120);
					holder.news_item_image_2.setImageURL8(newsListBean.getLogo());
					holder.news_item_image_ex_2.getLayoutParams().height = (int) AdapterUtils.getImageHeight(AppStart.scaleRate_W, 120);
				}else{
					holder.frame_1.setVisibility(View.VISIBLE);
					holder.frame_2.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					holder.news_item_image_ex.setVisibility(View.GONE);
					holder.news_item_image_2.setVisibility(View.GONE);
					holder.news_item_image_ex_2.setVisibility(View.GONE);
					holder.imageView.setImageURL8(newsListBean.getLogo());
					// A row of the icon channels above may have left its 80dp width and icon here.
					holder.imageView.getLayoutParams().width = holder.news_item_image_ex.getLayoutParams().width;
					holder.imageView.setBackgroundResource(0);
					holder.imageView.getLayoutParams().height = (int) AdapterUtils.getImageHeight(AppStart.scaleRate_W, 140);
					holder.news_item_image_ex.getLayoutParams().height = (int) AdapterUtils.getImageHeight(AppStart.scaleRate_W, 140);
				}
			}
		}
		
		// Rows alternate between even and odd backgrounds by position parity. The config flag
		// picks whether the whole row or only the content block is painted.
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON ? convertView
					: holder.llContent;
			myView.setBackgroundResource(position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
					: TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}

		// The arrow is hidden only for this one channel id and is shown again on reused rows for
		// all others.
		if (HelpClass.isEqual(mData.get(position).getChid(), "71765")){
			holder.news_arrow.setVisibility(View.GONE);
		}else{
			holder.news_arrow.setVisibility(View.VISIBLE);
		}
		
		if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
			holder.title.setText(mData.get(position).getTitle());
		} else {
			holder.title.setText("");
		}
		// The date views are filled only when the description is non-empty. This channel shows the
		// description itself. Others show regtime cut at its first dot, so "abc.def" becomes
		// "abc".
		if (!TextUtils.isEmpty(mData.get(position).getDes())) {
			if (HelpClass.isEqual(mData.get(position).getChid(), "71765"))
			{
				holder.date.setText(mData.get(position).getDes());
			} else {
				String[] strArray = mData.get(position).getRegtime()
						.split("\\.");
				if (strArray != null) {
					if (strArray[0] != null) {
						holder.date.setText(strArray[0]);
					}
				}
			}
			
			// For these channel ids the cut time goes to the alternate time view, and the normal
			// date view is hidden.
			if (HelpClass.isEqual(mData.get(position).getChid(), "73535", "73536", "73537", "70778")) {
				holder.date.setVisibility(View.GONE);
				holder.news_item_time_1.setVisibility(View.VISIBLE);
				String[] strArray = mData.get(position).getRegtime()
						.split("\\.");
				if (strArray != null) {
					if (strArray[0] != null) {
						holder.news_item_time_1.setText(strArray[0]);
					}
				}
			} else {
				holder.date.setVisibility(View.VISIBLE);
				holder.news_item_time_1.setVisibility(View.GONE);
			}
		} else {
			// An empty description clears both texts but leaves their visibility as the reused row
			// had it.
			holder.date.setText("");
			holder.news_item_time_1.setText("");
		}
		return convertView;
	}
	
	/**
	 * Caches the views of news_list_item so findViewById runs only when a row is first inflated.
	 */
	class HolderView {
		LinearLayout llContent;
		FrameLayout frame_1,frame_2;
		TextView title;
		TextView date;
		XImageView imageView;
		ImageView news_arrow;
		ImageView news_item_image_ex;
		XImageView news_item_image_2;
		ImageView news_item_image_ex_2;
		TextView news_item_time_1;
	}

	/**
	 * Builds or reuses a two-tile row showing items 2*position and 2*position+1. Tile sizes come
	 * from the screen width: with sWidth 720 a tile is 680/2-10 = 330 wide and 680/8*3 = 255 high,
	 * since the division happens before the multiply.
	 */
	private View getView1(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {

			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.pro_0_item_11, null);
			
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			// The same LayoutParams object is given to both images, and lp2 likewise to both
			// titles, so both tiles get identical sizes.
			FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) holder.imageViewList.getLayoutParams();
			lp1.width = (StaticConstant.sWidth - 40)/ 2-10;
			lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);
			
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			
			FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) holder.textViewList.getLayoutParams();
			lp2.width = (StaticConstant.sWidth - 40)/ 2-10;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);
			
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		
		int count = position*2;
		// Past the end of the data, mData.get throws and the catch makes that tile's parent
		// INVISIBLE rather than GONE, so it keeps its space. With 5 items, row 2 shows item 4 and
		// hides the right tile when item 5 is missing.
		try{
			( (View)holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(count).getTitle());
			final String image_url =  mData.get(count).getLogo();
			holder.imageViewList.setImageURL(image_url);
			// The tag holds the item index that onClick reads back. Each tile sets its own tag, so
			// reuse of the row cannot leave a stale index on a visible tile.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		}catch (Exception e) {
			try{
				( (View)holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			}catch (Exception e1){}
		}
		try{
			( (View)holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(count+1).getTitle());
			final String image_url1 =  mData.get(count+1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		}catch (Exception e) {
			try{
				( (View)holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			}catch (Exception e1){}
		}
		
		return convertView;

	}
	
	/**
	 * Caches the two tiles of pro_0_item_11, left and right, each with an image, a title and a
	 * price view.
	 */
	class HolderView1 {
		public XImageView imageViewList;
		public TextView textViewList;
		public TextView price;
		public XImageView imageViewList1;
		public TextView textViewList1;
		public TextView price1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/**
		 * 获取View
		 */
		if (TypeConstant.ID_0.equals(mTypeID)){
			// A type that is neither ID_0 nor ID_1 gets convertView back unchanged, which is null
			// for a new row.
			convertView = getView0(position, convertView, parent);
		}else if (TypeConstant.ID_1.equals(mTypeID)){
			convertView = getView1(position, convertView, parent);
		}
		return convertView;
	}


	@Override
	public void onClick(View v) {
		// The tag is the Integer item index set by getView1, where this adapter registers itself
		// as the tiles' click listener.
		int position = (Integer) v.getTag();

		NewsListBean newsListBean = mData.get(position);
		// Opens the content screen for the tapped item, passing its iid, the current list type and
		// type id, and the bean itself.
		new Skip(mContext).skipToNewsContentActivity(newsListBean.getIid(),
				mType, mTypeID, "", newsListBean);
	}

}
