/*
 * Grid adapter over channels: each cell inflates grid_item1, shows the channel's logo and title,
 * stores the bean as its tag, and routes its click to onClick, which opens that channel's list
 * through Skip.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * A channel per grid cell; a tap opens that channel's list.
 */
public class HomeGridAdapter extends TsouAdapter<ChannelBean> {

	public HomeGridAdapter(Context context, List<ChannelBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused; only their content and tag are reset for the new position.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.grid_item1, null);
		}
		ChannelBean bean = getItem(position);
		((XImageView) convertView.findViewById(R.id.item_image)).setImageURL(bean.getLogo());
		((TextView) convertView.findViewById(R.id.item_title)).setText(bean.getTitle());
		// The tag is the bean rather than an index, so this onClick, not the base class's
		// index-based one, handles the tap.
		convertView.setTag(bean);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		new Skip(mContext).skipToListActivity((ChannelBean) v.getTag());
	}
}
