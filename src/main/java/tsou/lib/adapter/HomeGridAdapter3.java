/*
 * Fills a grid of image-only tiles from grid_item2. It uses the same sizing as HomeGridAdapter2
 * but with the GRID_*3 constants, and no title height because hasTitle is false. calc must run
 * before cells are inflated, since getView reads the computed sizes only then. getCount is just
 * the base count. Clicking an ImageListBean tile sets its type to IMAGE and opens the image
 * content screen with TypeConstant.ID_1.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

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

/**
 * MyGridView填充适配器
 */
public class HomeGridAdapter3 extends TsouAdapter<TsouBean> {
    /**
     * Pixel sizes that stay WRAP_CONTENT until calc sets them.
     */
    private int columnHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            columnWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            gridItemW = ViewGroup.LayoutParams.WRAP_CONTENT,
            gridItemH = ViewGroup.LayoutParams.WRAP_CONTENT;

	/**
	 * false, so calc adds nothing for a title.
	 */
	private boolean hasTitle = false;
	private List<TsouBean> list;

	public HomeGridAdapter3(Context context) {
		super(context);
	}

	public HomeGridAdapter3(Context context, List<TsouBean> datas) {
		super(context, datas);
		// getView reads items from this list; the one-argument constructor leaves it unset.
		list = datas;
	}

	public void calc(MyGridView grid, final int itemCount) {
		// The screen width minus padding and the gaps between columns is split evenly across
		// GRID_COLUMN3 columns.
		columnWidth = gridItemW = (StaticConstant.sWidth
				- grid.getPaddingLeft() - grid.getPaddingRight() - (TsouConfig.GRID_COLUMN3 - 1)
				* grid.getMyHorizontalSpacing()) / TsouConfig.GRID_COLUMN3;
		columnHeight = gridItemH = columnWidth * TsouConfig.GRID_HEIGHT3 / TsouConfig.GRID_WIDTH3
				+ grid.getMyVerticalSpacing();
		if (hasTitle) {
			columnHeight += mContext.getResources().getDimension(
					R.dimen.grid_title_height);
		}
		// Rounds up, so a partly filled last row still gets full height; for instance, 7 items
		// over 3 columns gives 3 rows.
		int row = itemCount % TsouConfig.GRID_COLUMN3 == 0 ? itemCount
				/ TsouConfig.GRID_COLUMN3 : itemCount / TsouConfig.GRID_COLUMN3 + 1;
		grid.getLayoutParams().height = columnHeight * row;
	}

	@Override
	public int getCount() {
			return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.grid_item2, null);
			// 父控件的构造参数
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, columnHeight);
			convertView.setLayoutParams(params);

			holder = new Holder();
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.layout = convertView.findViewById(R.id.layout);
			//设定图片的大小
			holder.image.getLayoutParams().width = gridItemW;
			holder.image.getLayoutParams().height = gridItemH;
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		convertView.setOnClickListener(null);
		// 总是先取datas集合里面的
		TsouBean bean = list.get(position);
		if (bean instanceof ImageListBean) {
			if (position < list.size()) {
				// "0.gif" is treated as no logo, so nothing is loaded and the last picture is cleared.
				if (!HelpClass.isEqual("0.gif", bean.getLogo())) {
					holder.image.setImageURL8(bean.getLogo(), true);
				} else {
					holder.image.setImageURL8(null, true);
				}
				holder.image.setTag(bean);
			}
		}

		if (position == list.size()) {
			holder.image.setImageResource(R.drawable.classify8);
		}
		//宫格里面的点击事件
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TsouBean bean = (TsouBean) holder.image.getTag();
				if (bean instanceof ImageListBean) {
					// 点击直接进入详细页,搜阔云有的类型在这里确定
					bean.setType(TypeConstant.IMAGE);
					Skip skip = new Skip(mContext);
					skip.skipToImageContentActivity(
							bean.getIid(),
							bean.getType(), TypeConstant.ID_1, "", bean,
							(ImageListBean)bean);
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
	}

}
