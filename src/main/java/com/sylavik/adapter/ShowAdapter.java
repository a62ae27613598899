/*
 * Binds each ShowBean into a show_list_item row that holds two groups of views, both filled from
 * the same bean. The second group, linear_2, is shown only in the row at position 0, and later
 * rows hide it. Child views are found once per inflated row and kept in a holder stored as the
 * view's tag.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ShowBean;
import tsou.widget.XImageView;

public class ShowAdapter extends TsouAdapter<ShowBean> {
    public ShowAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.show_list_item, null);
            holder.linear_1 = (LinearLayout) convertView.findViewById(R.id.linear_1);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
            holder.master = (TextView) convertView.findViewById(R.id.item_master);
            holder.time = (TextView) convertView.findViewById(R.id.item_time);
            holder.status = (TextView) convertView.findViewById(R.id.item_status);
            holder.linear_2 = (LinearLayout) convertView.findViewById(R.id.linear_2);
            holder.title1 = (TextView) convertView.findViewById(R.id.item_title1);
            holder.imageView1 = (XImageView) convertView.findViewById(R.id.item_image1);
            holder.master1 = (TextView) convertView.findViewById(R.id.item_master1);
            holder.time1 = (TextView) convertView.findViewById(R.id.item_time1);
            holder.status1 = (TextView) convertView.findViewById(R.id.item_status1);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        ShowBean showBean = mData.get(position);
        // Sets visibility in both branches because rows are recycled: a view first used at
        // position 0 would otherwise keep linear_2 visible at other positions.
        if (position == 0) {
            holder.linear_2.setVisibility(View.VISIBLE);
        } else {
            holder.linear_2.setVisibility(View.GONE);
        }
        holder.imageView.setImageURL(showBean.getLogo());
        holder.imageView1.setImageURL(showBean.getLogo());
        holder.title.setText(showBean.getTitle());
        holder.title1.setText(showBean.getTitle());
        // A null address clears both fields, so a recycled row does not keep the previous item's
        // address.
        if (showBean.getAddress() != null) {
            holder.master.setText(showBean.getAddress());
            holder.master1.setText(showBean.getAddress());
        } else {
            holder.master.setText("");
            holder.master1.setText("");
        }
        // Joins the start and end times with the separator character, once for each group.
        holder.time.setText(showBean.getStarttime() + "至" + showBean.getEndtime());
        holder.time1.setText(showBean.getStarttime() + "至" + showBean.getEndtime());
        // Sets and colors only the first group's status: red when the text equals "未开始", gray
        // otherwise. The color is set in both branches so a recycled row does not keep the old
        // color.
        String status = showBean.getStatus();
        if (status.equals("未开始")) {
            holder.status.setTextColor(Color.RED);
        } else {
            holder.status.setTextColor(Color.GRAY);
        }
        holder.status.setText(status);
        return convertView;
    }
    /**
     * Holds both view groups of a show_list_item row; fields ending in 1 belong to the second
     * group.
     */
    class HolderView {
        LinearLayout linear_1;
        LinearLayout linear_2;
        XImageView imageView;
        XImageView imageView1;
        TextView title;
        TextView title1;
        TextView master;
        TextView master1;
        TextView time;
        TextView time1;
        TextView status;
        TextView status1;
    }
}
