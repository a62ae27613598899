/*
 * Binds NeedsBean items into one-row-per-item list entries showing a category icon, a title and a
 * shortened registration-time text, and reuses rows through a holder kept in the view tag. The
 * icon is picked from the bean's chid only when the bean has a logo. When TsouConfig enables it,
 * alternating backgrounds are applied by row parity.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NeedsBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

public class NeedsAdapter extends TsouAdapter<NeedsBean> {

	protected String mNeedsType;

	public NeedsAdapter(Context context) {
		super(context);
	}

	public void setNeedsType(String needsType) {
		mNeedsType = needsType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.needs_list_item, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.img = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.title = (TextView) convertView.findViewById(R.id.ItemText);
			holder.itemtext_info = (TextView) convertView.findViewById(R.id.ItemText_Info);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		NeedsBean bean = mData.get(position);
		// The logo string is only checked for null and is never loaded. The icon comes from
		// matching chid against four fixed ids, each with its own drawable, and any other chid
		// gets icon_cangchu.
		if (bean.getLogo() != null) {
			holder.img.setVisibility(View.VISIBLE);

			if (HelpClass.isEqual(bean.getChid(), "71753")) {
				holder.img.setImageResource(R.drawable.icon_ershou);
			} else if (HelpClass.isEqual(bean.getChid(), "71757")) {
				holder.img.setImageResource(R.drawable.icon_huoyuanxinxi);
			} else if (HelpClass.isEqual(bean.getChid(), "71758")) {
				holder.img.setImageResource(R.drawable.icon_cheyuanxinxi);
			} else if (HelpClass.isEqual(bean.getChid(), "71759")) {
				holder.img.setImageResource(R.drawable.icon_jingpin);
			} else {
				holder.img.setImageResource(R.drawable.icon_cangchu);
			}
		}

		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			// The striped background goes on the whole row when LISTVIEW_HAS_BG_INCLUDE_ICON is
			// set, and otherwise only on the content container. Even positions get the even
			// drawable.
			View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON ? convertView
					: holder.llContent;

			myView.setBackgroundResource(position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
					: TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}
		holder.title.setText(mData.get(position).getTitle());
		// Only the text before the first literal dot of regtime is shown; for example, "a.b" shows
		// "a", and a value without a dot is shown whole.
		String[] newDate = mData.get(position).getRegtime().split("\\.");
		if (newDate[0] != null)
			holder.itemtext_info.setText(newDate[0]);
		return convertView;
	}

	class HolderView {
		LinearLayout llContent;
		XImageView img;
		TextView title;
		TextView itemtext_info;
	}

}
