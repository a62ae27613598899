/*
 * Shows ImageListBean items as a numbered text list, one item per row with rank, title and price.
 * Each row gets this adapter as its click listener: getView stores the position under the
 * R.id.topLogo tag key, and onClick reads it back to choose the bean and pass it to
 * Skip.skipToProductContentActivity.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;

public class TxtTopAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener {
    public TxtTopAdapter(Context context) {
        super(context);
    }
    @Override
    public int getCount() {
        return mData.size();
    }
    @Override
    public boolean isNeedOnItemClick() {
        return false;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.txt_top_item, null);
            holder.topLogo = (Button) convertView.findViewById(R.id.topLogo);
            holder.topTitle = (TextView) convertView.findViewById(R.id.topTitle);
            holder.topPrice = (TextView) convertView.findViewById(R.id.topPrice);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Uses a keyed tag so the position is stored beside the holder tag, not over it. It is
        // rewritten on every bind, so a recycled row reports its current position.
        convertView.setTag(R.id.topLogo, position);
        convertView.setOnClickListener(this);
        ImageListBean bean = mData.get(position);
        // Shows a 1-based rank: position 0 shows "1.".
        holder.topLogo.setText(position + 1 + ".");
        holder.topTitle.setText(bean.getTitle());
        holder.topPrice.setText("￥:" + bean.getPrice2());
        return convertView;
    }
    @Override
    public void onClick(View v) {
        // Marks the bean as TypeConstant.PRODUCT before passing it on, which changes the bean held
        // in mData. getChid() is passed as the first argument.
        int position = (Integer) v.getTag(R.id.topLogo);
        ImageListBean bean = mData.get(position);
        bean.setType(TypeConstant.PRODUCT);
        new Skip(mContext).skipToProductContentActivity(bean.getChid(), TypeConstant.PRODUCT, "", "", bean, bean);
    }
    class HolderView {
        public Button topLogo;
        public TextView topTitle;
        public TextView topPrice;
    }
}
