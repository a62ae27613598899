/*
 * Binds ImageListBean items into list rows whose layout depends on the type ID held by the base
 * adapter. getCount decides how many rows the data yields and getView sends each row to one
 * builder per type, so the two must agree on how many items a row packs (one, two or three). Each
 * builder reuses convertView through a holder kept in its tag and sizes child views from
 * StaticConstant.sWidth. Clickable views carry a data index in their tag, which onClick reads to
 * open that item through Skip, and rows that pack several items hide the slots past the end of the
 * data.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * The adapter is its own click listener, so every view given this listener must carry an Integer
 * data index in its plain tag.
 */
public class ImageAdapter extends TsouAdapter<ImageListBean> implements
		View.OnClickListener {

	public ImageAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Types 1000, 400, 10, 11 and 2 give one row per item. Type 3 packs three items per row
		// and every other type, ID_1 included, packs two, rounding up; for example, 7 items give 3
		// rows of three or 4 rows of two.
		if (TypeConstant.ID_1000.equals(mTypeID)) {
			return mData.size();
		}else if(TypeConstant.ID_400.equals(mTypeID)){
			// The show type is stored as a side effect of counting, so it is set to 1 each time
			// the list asks for the count under type 400.
			setShowType(1);
			return mData.size();
		}else  if(TypeConstant.ID_3.equals(mTypeID)){
			return mData.size()%3==0 ? mData.size()/3 : mData.size()/3 +1;
		}else if (TypeConstant.ID_10.equals(mTypeID)) {
			return mData.size();
		}else if (TypeConstant.ID_11.equals(mTypeID)) {
			return  mData.size();
		}else if (TypeConstant.ID_2.equals(mTypeID)) {
			return  mData.size();
		}
		return mData.size()%2==0 ? mData.size()/2 : mData.size()/2 +1;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public ImageAdapter setShowType(int showType) {
		this.mShowType = showType;
		return this;
	}

	private int mShowType;

	@Override
	public boolean isNeedOnItemClick() {
		// Only ID_400, ID_1000 and ID_2 return true; the other layouts set onClick on each image
		// instead.
		if (TypeConstant.ID_400.equals(mTypeID) || TypeConstant.ID_1000.equals(mTypeID) || TypeConstant.ID_2.equals(mTypeID)) {
			return true;
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			return false;
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			return false;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This choice must mirror getCount: ID_1 reaches getView1, which packs two items and so
		// matches the two-per-row default count.
		if (TypeConstant.ID_400.equals(mTypeID) || TypeConstant.ID_1000.equals(mTypeID)) {
			return getView0(position, convertView, parent);
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			return getView3(position, convertView, parent);
		}else if (TypeConstant.ID_10.equals(mTypeID)) {
			return getView10(position, convertView, parent);
		}else if (TypeConstant.ID_11.equals(mTypeID)) {
			return getView11(position, convertView, parent);
		}else if (TypeConstant.ID_2.equals(mTypeID)) {
			return getView2(position, convertView, parent);
		}else if (TypeConstant.ID_1.equals(mTypeID)) {
			return  getView1(position, convertView, parent);
		}
		return getViewOther(position, convertView, parent);
	}


	/**
	 * Fills a row with the items at data indices position*2 and position*2+1. A slot whose index
	 * lies past the end of mData throws inside its try, and the catch makes that slot's parent
	 * container INVISIBLE, so the row keeps its width.
	 */
	private View getView1(final int position, View convertView, ViewGroup parent) {
//		视图容器
		HolderView111 holder;
		//判断是否缓存
		if (convertView==null) {
			holder=new HolderView111();
			//获取view布局
			 convertView=View.inflate(mContext, R.layout.pro_0_item_2, null);

			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			// Text width is the screen width less 40, halved, minus 10; for example, sWidth 720
			// gives 330. The same params object is applied to both text views.
			ViewGroup.LayoutParams lp2=holder.textViewList.getLayoutParams();
			lp2.width=(StaticConstant.sWidth-40)/2-10;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);

			convertView.setTag(holder);
		}else{
			holder=(HolderView111) convertView.getTag();
		}

		final int count=position*2;
		// The parent is made visible first because a recycled row may have had this slot hidden
		// when it showed a shorter last row.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			// With 5 items the count is 3 rows; row 2 reads index 4 here and index 5 below, which
			// throws and hides the second slot.
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url=  mData.get(count).getLogo();
			//加载图片
			holder.imageViewList.setImageURL(image_url);
			// The tag holds the data index rather than the row position, so onClick can open the
			// right item.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		try {
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(count+1).getTitle());

			String image_url1=  mData.get(count+1).getLogo();


			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		return convertView;
	}

	/**
	 * One item per row. The position is the data index, and the title is sized to half the screen
	 * width.
	 */
	private View getView11(final int position, View convertView, ViewGroup parent) {
		HolderView11 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_11,
					null);
			holder = new HolderView11();
			holder.ivLogo = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			ViewGroup.LayoutParams params = holder.tvTitle.getLayoutParams();
			// The width is written into the existing params object before the row is first laid
			// out, so the title view picks it up without a setLayoutParams call.
			params.width = StaticConstant.sWidth / 2;
			convertView.setTag(holder);
		} else {
			holder = (HolderView11) convertView.getTag();
		}
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo(), true);
		holder.ivLogo.setOnClickListener(this);

		holder.tvTitle.setText(getItem(position).getTitle());


		return convertView;
	}
	
	private View getView10(final int position, View convertView, ViewGroup parent) {
		HolderView10 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_10,
					null);
			holder = new HolderView10();
			holder.ivLogo = (XImageView) convertView
					.findViewById(R.id.item_image);

			ViewGroup.LayoutParams params = holder.ivLogo.getLayoutParams();
			// The image is 95% of the screen width with a 2:1 aspect; for example, sWidth 720
			// gives 684 by 342.
			params.width = (int) (StaticConstant.sWidth*.95);
			params.height = params.width /2;
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.item_title);

			convertView.setTag(holder);
		} else {
			holder = (HolderView10) convertView.getTag();
		}
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo());
		holder.ivLogo.setOnClickListener(this);

		holder.tvTitle.setText(getItem(position).getTitle());


		return convertView;
	}

	/**
	 * Default two-item row, as in getView1, but with price labels and fixed image sizes. The same
	 * position*2 pairing applies, and so does hiding a missing second slot.
	 */
	private View getViewOther(final int position, View convertView, ViewGroup parent) {

//		视图容器
		HolderView holder;
		//判断是否缓存
		if (convertView==null) {
			holder=new HolderView();
			//获取view布局
			convertView=View.inflate(mContext, R.layout.pro_0_item_11, null);

			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);

			ViewGroup.LayoutParams lp1=holder.imageViewList.getLayoutParams();
			lp1.width=(StaticConstant.sWidth-40)/2-10;
			// The height divides by 8 before multiplying by 3, so truncation happens first: sWidth
			// 720 gives 680/8*3 = 255 high by 330 wide.
			lp1.height=(StaticConstant.sWidth-40)/8*3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);

			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			ViewGroup.LayoutParams lp2=holder.textViewList.getLayoutParams();
			lp2.width=(StaticConstant.sWidth-40)/2-10;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			convertView.setTag(holder);
		}else{
			holder=(HolderView) convertView.getTag();
		}

		final int count=position*2;
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(count).getTitle());



			String image_url=  mData.get(count).getLogo(); //图片地址
			String Price = mData.get(count).getPrice2();
			// A null price hides the label. The string "0.0" shows a fixed no-quote text instead
			// of an amount, and any other value is prefixed with the yuan sign.
			if (Price != null){
				holder.price.setVisibility(View.VISIBLE);
				if("0.0".equals(Price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥"+Price);
				}
			}else{
				holder.price.setVisibility(View.GONE);
			}
			//加载图片
			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		try {
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(count+1).getTitle());
			//获取第二小图的价格显示
			String Price1 = mData.get(count+1).getPrice2();
			// Same price rule as the first slot, applied to the second item; its label is reset on
			// every bind because the row may be recycled.
			if (Price1 != null){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥"+Price1);
				}
			}else{
				holder.price1.setVisibility(View.GONE);
			}
			String image_url1=  mData.get(count+1).getLogo(); //图片地址

			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		return convertView;

	}

	/**
	 * Holder for getView1 rows: two images and two titles, one pair per data item.
	 */
	class HolderView111 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
	}

	class HolderView10 {
		XImageView ivLogo;
		TextView tvTitle;
	}

	class HolderView11 {
		XImageView ivLogo;
		TextView tvTitle;
	}

	/**
	 * Holder for getViewOther rows, adding one price label per slot.
	 */
	static class HolderView {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price;
		public TextView price1;
	}

	/**
	 * Packs three items per row at indices position*3 to position*3+2. The first slot needs no try
	 * because getCount rounds up, so position*3 is always below the data size; only the second and
	 * third slots can run past the end and are made INVISIBLE then.
	 */
	private View getView3(final int position, View convertView, ViewGroup parent) {
		HolderView3 holder;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext,
					R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
			ViewGroup.LayoutParams lp=holder.imageViewList.getLayoutParams();
			// Each cell is a square a third of the screen width wide, and the single params object
			// is shared by all three images.
			lp.width=StaticConstant.sWidth/3;
			lp.height=StaticConstant.sWidth/3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);

			convertView.setTag(holder);
		} else {
			holder = (HolderView3) convertView.getTag();
		}
		int count = position * 3;
		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);

		try {
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		try {
			String image_url2 = mData.get(count + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(count + 2);
			holder.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static class HolderView3 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}

	/**
	 * One item per row for types 400 and 1000, showing the logo as a background image beside a
	 * title and description.
	 */
	private View getView0(final int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View
					.inflate(mContext, R.layout.image_list_item_0, null);
			holder.leftImageView = (XImageView) convertView
					.findViewById(R.id.item_image);

			holder.title = (TextView) convertView.findViewById(R.id.item_title);

			holder.describe = (TextView) convertView
					.findViewById(R.id.item_describe);

			ViewGroup.LayoutParams params = holder.leftImageView.getLayoutParams();
			// The height is three quarters of a quarter of the screen width, computed in float and
			// then truncated; for example, sWidth 720 gives 135.
			params.height = (int) (StaticConstant.sWidth/4f*3f/4);
			holder.leftImageView.invalidate();

			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		ImageListBean bean = mData.get(position);

		// A logo of "0.gif" means the row has no image: the view is collapsed to width 0 and GONE.
		if (bean.getLogo().equals("0.gif")) {
			holder.leftImageView.getLayoutParams().width = 0;
			holder.leftImageView.setVisibility(View.GONE);
		} else {
			holder.leftImageView.setVisibility(View.VISIBLE);
			holder.leftImageView.setBackgroundURL(bean.getLogo());
			UIResize.setRelativeResizeUINew3(holder.leftImageView,
					170, 130);
		}

		if (!TextUtils.isEmpty(bean.getTitle()))
			holder.title.setText(bean.getTitle());
		if (!TextUtils.isEmpty(bean.getDes()))
			holder.describe.setText(bean.getDes());
		return convertView;
	}

	static class HolderView1 {
		XImageView leftImageView;
		XImageView rightImageView;
		TextView title;
		TextView describe;
	}

	@Override
	public void onClick(View v) {
		// The tag is the data index set by each builder, on an image view or, for ID_2, on the
		// whole row. It is unboxed directly from the Integer tag.
		int position = (Integer) v.getTag();
		ImageListBean bean = mData.get(position);
		new Skip(mContext).skipToImageContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
	}


	/**
	 * One item per row whose whole row is clickable, with the image sized to nearly the full
	 * screen width.
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);
			holder = new HolderView2();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);

			// The holder is stored under the R.id.ivLogo key because the plain tag is overwritten
			// with the position below for onClick.
			convertView.setTag(R.id.ivLogo, holder);
		} else {
			holder = (HolderView2) convertView.getTag(R.id.ivLogo);
		}

		ImageListBean bean = getItem(position);

		holder.tvTitle.setText(bean.getTitle());
		if (bean.getLogo().equals("0.gif")) {
			holder.ivLogo.setVisibility(View.GONE);
		} else {
			holder.ivLogo.setVisibility(View.VISIBLE);
			holder.ivLogo.setBackgroundURL(bean.getLogo());

		}
		
		holder.tvDes.setText(bean.getDes());
		
		
		convertView.setTag(position);
		convertView.setOnClickListener(this);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ivLogo.getLayoutParams();
		
		params.leftMargin = 2;
		params.rightMargin = 7;
		params.topMargin = 1;
		
		// The image spans the screen less its 2 and 7 side margins, with a 4:3 aspect; for
		// example, sWidth 720 gives 711 wide and 533 high.
		params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
		
		params.height = (int) (params.width * .75f);
		return convertView;
	}

	static class HolderView2 {
		TextView tvTitle;
		TextView tvDes;
		XImageView ivLogo;
	}
	
		

}
