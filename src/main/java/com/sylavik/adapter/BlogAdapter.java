/*
 * Binds BlogBean items from the inherited mData list to list rows, choosing one of two row layouts
 * by the inherited mTypeID. ID_1000 rows show a sized logo, a title and a detail button that opens
 * the item's content screen through Skip. Every other type uses a list layout with an optional
 * image, a title and a time cut at its first dot. Both layouts look views up once on inflation,
 * keep them in a holder stored in the row's tag, and read it back when the list recycles the row.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class BlogAdapter extends TsouAdapter<BlogBean>
{
	public BlogAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The layout is chosen on every call, so mTypeID has to stay the same while rows are being
		// recycled, or a reused row's holder would not match the layout.
		if (TypeConstant.ID_1000.equals(mTypeID))
		{
			return getView1000(position, convertView, parent);
		}
		else
		{
			return getViewOther(position, convertView, parent);
		}
	}
	
	private View getView1000(int position, View convertView, ViewGroup parent)
	{
		HolderView1000 holder;
		if (convertView == null)
		{
			holder = new HolderView1000();
			convertView = View.inflate(mContext, R.layout.blog_1000_item, null);
			holder.logo = (XImageView) convertView.findViewById(R.id.logo);
			holder.title = (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);
			
			//高度等于宽度的6/7的二分之一
			holder.logo.getLayoutParams().height = (int) (StaticConstant.sWidth * 6.0f / 7 / 2);
			
			holder.tvDes = (TimeView) convertView.findViewById(R.id.tvDes);
			
			holder.btnDetail = (Button) convertView.findViewById(R.id.btnDetail);
			convertView.setTag(holder); 
		}
		else
		{
			holder = (HolderView1000) convertView.getTag();
		}
		
		// The position goes under a keyed tag so it does not replace the holder kept in the plain
		// tag.
		convertView.setTag(R.id.logo, position);
		BlogBean bean = mData.get(position);
		// The handler reads the bean back from the button's tag at click time, so a recycled
		// button opens the item it currently shows.
		holder.btnDetail.setTag(bean);
		holder.btnDetail.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				TsouBean tag = (TsouBean) v.getTag();
				new Skip(mContext).skipToContentActivity(mType, mTypeID, tag);
			}
		});
		
		holder.logo.setBlogBackgroundURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		
		return convertView;
	}
	
	public View getViewOther(int position, View convertView, ViewGroup parent)
	{
		HolderView holder;
		if (convertView == null)
		{
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.blog_list_item, null);
			holder.frame_1 = (FrameLayout) convertView.findViewById(R.id.frame_1);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.img = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.news_item_image_ex = (ImageView) convertView.findViewById(R.id.news_item_image_ex);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.news_item_time_1 = (TextView) convertView.findViewById(R.id.news_item_time_1);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (HolderView) convertView.getTag();
		}
		
		String url = getItem(position).getLogo();
		
		// A missing logo or the name 0.gif means no picture: the frame is hidden, a built-in
		// drawable is shown (a different one when getChid() is 70786), and the image is sized to
		// 130 by 130 through UIResize.
		if(TextUtils.isEmpty(url)|| url.equals("0.gif"))
		{
			
			holder.frame_1.setVisibility(View.GONE);
			holder.img.setImageResource(R.drawable.icon_ershou);
			if(getItem(position).getChid().equals("70786")){
				holder.img.setImageResource(R.drawable.blog_wenda);
				
			}
			holder.news_item_image_ex.setVisibility(View.GONE);
			UIResize.setFrameResizeUINew3(holder.img,130,130);
			if(getItem(position).getChid().equals("63311") || getItem(position).getChid().equals("63312")){
				holder.frame_1.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.frame_1.setVisibility(View.VISIBLE);
			holder.img.setBlogBackgroundURL(getItem(position).getLogo());
		}
		
		
		holder.title.setText(getItem(position).getTitle());
		// split takes a regular expression, so the dot is escaped; only the text before the first
		// dot is shown, so "A.0" displays "A", and a value without a dot is shown whole.
		String[] newDate = getItem(position).getRegtime().split("\\.");
		if (newDate[0] != null)
			holder.time.setText(newDate[0]);
		holder.time.setSingleLine();
		holder.time.setEllipsize(TextUtils.TruncateAt.END);
		
		return convertView;
	}
	
	/**
	 * Cached views for rows built by getViewOther.
	 */
	class HolderView
	{
		FrameLayout frame_1;
		LinearLayout llContent;
		XImageView img;
		ImageView news_item_image_ex;
		TextView title;
		TextView time;
		TextView news_item_time_1;
	}
	/**
	 * Cached views for ID_1000 rows built by getView1000.
	 */
	class HolderView1000
	{
		public XImageView logo;
		public TextView title;
		public TimeView tvDes;
		public Button btnDetail;
	}
	
}
