/*
 * Fills a grid of image tiles with titles. calc works out the tile and row sizes from the screen
 * width and sets the grid's height to fit every row. getView reads those sizes only when it
 * inflates a new cell, so calc must run before the grid builds its views. When TsouConfig.APP_CID
 * equals "889", the count gains one extra trailing cell with no bean that shows a fixed drawable.
 * Clicking a tile that holds an ImageListBean sets its type to COMPANY and opens the company
 * content screen.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class HomeGridAdapter2 extends TsouAdapter<TsouBean> {
	/**
	 * Pixel sizes that stay WRAP_CONTENT until calc fills them in.
	 */
	private int columnHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
			columnWidth = ViewGroup.LayoutParams.WRAP_CONTENT, 
			gridItemW=ViewGroup.LayoutParams.WRAP_CONTENT,
			gridItemH=ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * When true, calc adds the title height to each row but not to the image.
	 */
	private boolean hasTitle = true;
	/**
	 * The same list the base adapter gets; only the two-argument constructor sets it.
	 */
	private List<TsouBean> list;

	public HomeGridAdapter2(Context context) {
		super(context);
	}

	public HomeGridAdapter2(Context context, List<TsouBean> datas) {
		super(context, datas);
		mData = datas;
		list = datas;
	}

	public void calc(MyGridView grid, final int itemCount) {
		columnWidth  = gridItemW=(StaticConstant.sWidth -
				grid.getPaddingLeft() - grid.getPaddingRight() -
				(TsouConfig.GRID_COLUMN2 - 1) * grid.getMyHorizontalSpacing()) /
				TsouConfig.GRID_COLUMN2;
		// Integer arithmetic keeps the image at the GRID_HEIGHT2/GRID_WIDTH2 ratio. Because += on
		// an int casts, the float dimension added below is truncated.
		columnHeight = gridItemH=columnWidth * TsouConfig.GRID_HEIGHT2 / TsouConfig.GRID_WIDTH2+ grid.getMyVerticalSpacing();
		if (hasTitle) {
			columnHeight += mContext.getResources().getDimension(
					R.dimen.grid_title_height);
		}
		// Ceiling division: for instance, 5 items over 2 columns gives 3 rows.
		int row = itemCount % TsouConfig.GRID_COLUMN2 == 0 ? itemCount / TsouConfig.GRID_COLUMN2
				: itemCount / TsouConfig.GRID_COLUMN2 + 1;
		// The grid is made tall enough for every row at once.
		grid.getLayoutParams().height = columnHeight * row;
	}

	@Override
	public int getCount() {
		// Adds the trailing cell whose position equals list.size().
		if (TsouConfig.APP_CID.equals("889"))
		{
			return super.getCount() + 1;
		} else {
			return super.getCount();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.grid_item1, null);

			// columnHeight is read here at inflation only, so recycled cells keep the sizes from
			// when they were created.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, columnHeight);
			convertView.setLayoutParams(params);
			holder = new Holder();
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.layout = convertView.findViewById(R.id.layout);
			holder.image.getLayoutParams().width = gridItemW;
			holder.image.getLayoutParams().height = gridItemH;
			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.desc = (TextView) convertView.findViewById(R.id.item_desc);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Clicks are handled on the image, so any listener left on the recycled cell is dropped.
		convertView.setOnClickListener(null);
		// 总是先取datas集合里面的;多出的最后一项没有数据
		TsouBean bean = position < list.size() ? list.get(position) : null;
		if (bean instanceof ImageListBean) {
			if (position < list.size()) {
				// A logo of "0.gif" loads nothing and clears what the image last showed.
				if (!HelpClass.isEqual("0.gif", bean.getLogo())) {
					holder.image.setImageURL8(bean.getLogo(), true);
				} else {
					holder.image.setImageURL8(null, true);
				}
				holder.image.setTag(bean);
			}
			holder.title.setVisibility(View.VISIBLE);
			holder.desc.setVisibility(View.VISIBLE);
			holder.title.setText(bean.getTitle());
		}
		// 作为最后一个,图片自动填充
		if (position == list.size()) {
			// A null tag makes the click handler's instanceof check fail, so the trailing cell
			// does nothing when tapped.
			holder.image.setImageResource(R.drawable.classify8);
			holder.image.setTag(null);
			holder.title.setText("");
		}

		// The bean is read from the tag at click time, not captured when the listener is made.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TsouBean bean = (TsouBean) holder.image.getTag();
				if (bean instanceof ImageListBean) {
					// 点击直接进入详细页,搜阔云有的类型在这里确定
					bean.setType(TypeConstant.COMPANY);
					Skip skip = new Skip(mContext);
					skip.skipToCompanyContentActivity(
							bean.getIid(),
							bean.getType(), TypeConstant.ID_0, "",
							bean, (ImageListBean) bean);
				}
			}
		});
		return convertView;

	}

	public int getColumnHeight() {
		return columnHeight;
	}

	/** 用来缓存convertView已达到提高效率的目的 */
	class Holder {
		XImageView image;
		View layout;
		TextView title, desc;
	}

}
