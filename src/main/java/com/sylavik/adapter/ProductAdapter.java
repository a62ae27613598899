/*
 * Binds ImageListBean items into list rows in one of three layouts chosen by mTypeID. ID_2 shows
 * one item per full-width row through getView2, ID_1 shows two items per row in pro_0_item_111
 * through getView11, and any other value shows two per row in pro_0_item through getView0.
 * getCount follows the same choice, so in the paired layouts row position p shows items 2p and
 * 2p+1. Each inflated row keeps its child views in a holder stored as the view's tag, so a
 * recycled row is rebound without new lookups. Badge taps call Skip.skipToProductContentActivity
 * with the tapped bean, while image taps go to the adapter itself as listener, with the item's
 * index stored as the view's tag.
 */
package com.sylavik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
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
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class ProductAdapter extends TsouAdapter<ImageListBean> {
    public ProductAdapter(Context context) {
        super(context);
    }
    /**
     * Returns rows, not items. With ID_2 each item is its own row. Otherwise two items share a
     * row, so the count is half rounded up: 5 items give 5/2+1 = 3 rows, 4 items give 2, and an
     * empty list gives 0.
     */
    @Override
    public int getCount() {
        return TypeConstant.ID_2.equals(mTypeID) ? mData.size() : mData.size() % 2 == 0 ? mData.size() / 2
                : mData.size() / 2 + 1;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same mTypeID test as getCount to pick the binder, so the row count and the
        // items per row match; changing one branch means changing the other.
        return TypeConstant.ID_2.equals(mTypeID) ? getView2(position, convertView, parent) : TypeConstant.ID_1.equals(mTypeID) ? getView11(position, convertView, parent) : getView0(position, convertView, parent);
    }
    /**
     * Binds row position to item 2*position in the left half and item 2*position+1 in the right
     * half. Each half is bound in its own try block, so a failure in one half does not stop the
     * other.
     */
    private View getView0(int position, View convertView, ViewGroup parent) {
        HolderView0 holder;
        if (convertView == null) {
            holder = new HolderView0();
            convertView = View.inflate(mContext, R.layout.pro_0_item, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.image_ = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_);
            holder.image_1 = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_1);
            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            holder.price_old = (TextView) convertView.findViewById(R.id.price_old);
            holder.price_old1 = (TextView) convertView.findViewById(R.id.price_old1);
            convertView.setTag(holder);
            // Gives the row itself no click listener; the badge and image children carry the
            // handlers set below.
            convertView.setOnClickListener(null);
        } else {
            holder = (HolderView0) convertView.getTag();
        }
        // Index of the left item; for example, row 2 shows items 4 and 5.
        int count = position * 2;
        // A recycled row may have had a half hidden when it last showed the short final row, so
        // both halves are made visible again before binding.
        try {
            ((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        ImageListBean bean = null;
        try {
            // Throws IndexOutOfBoundsException when count is past the end of mData; the catch
            // below then hides this half.
            bean = mData.get(count);
            // Picks the badge: a hot item wins over a new one, and anything else gets the default
            // drawable.
            if (bean.getIsHot().equals("1")) {
                holder.image_.setBackgroundResource(R.drawable.classify28);
            } else if (bean.getIsNew().equals("1")) {
                holder.image_.setBackgroundResource(R.drawable.classify27);
            } else {
                holder.image_.setBackgroundResource(R.drawable.classfiy29_1);
            }
            // The badge's tag holds the data index, and the listener reads it back when clicked.
            // The index therefore comes from the tag at click time and is not captured from this
            // bind.
            holder.image_.setTag(count);
            holder.image_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = (Integer) v.getTag();
                    ImageListBean bean = mData.get(count);
                    new Skip(mContext).skipToProductContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
                }
            });
            holder.textViewList.setText(bean.getTitle());
            String image_url = bean.getLogo();
            String Price = bean.getPrice2();
            // Sets the price text: null hides the field, "0.0" shows the no_quotation string,
            // getChid() "69724" adds an extra label before the ¥ sign, and any other value is "¥"
            // followed by the value.
            if (Price != null) {
                holder.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holder.price.setText(R.string.no_quotation);
                } else if (bean.getChid().equals("69724")) {
                    holder.price.setText("特价：￥" + Price);
                } else {
                    holder.price.setText("￥" + Price);
                }
            } else {
                holder.price.setVisibility(View.GONE);
            }
            holder.imageViewList.setImageURL(image_url, false);
            // Stores the data index on the image for the adapter's own click handler, which is
            // registered as its listener on the next line.
            holder.imageViewList.setTag(count);
            holder.imageViewList.setOnClickListener(this);
            // For getChid() "70755" the old price from getPrice1() is shown struck through.
            // setFlags replaces every paint flag, so anti-aliasing is passed again in the same
            // call. Other items hide the field, so a recycled row does not keep an old price.
            if (bean.getChid().equals("70755")) {
                holder.price_old.setVisibility(View.VISIBLE);
                holder.price_old.setText(bean.getPrice1());
                TextPaint p = holder.price_old.getPaint();
                p.setAntiAlias(true);
                p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.price_old.setVisibility(View.GONE);
            }
        } catch (Exception e1) {
            // Any exception above, most often an index past the end, hides the left half's
            // container as INVISIBLE, which keeps its space in the layout, unlike GONE.
            try {
                ((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
        try {
            // Binds the right half the same way as the left, using index count+1. With an odd item
            // count the last row fails here: with 5 items, row 2 asks for index 5, so only its
            // left half stays visible.
            bean = mData.get(count + 1);
            if (bean.getIsHot().equals("1")) {
                holder.image_1.setBackgroundResource(R.drawable.classify28);
            } else if (bean.getIsNew().equals("1")) {
                holder.image_1.setBackgroundResource(R.drawable.classify27);
            } else {
                holder.image_1.setBackgroundResource(R.drawable.classfiy29_1);
            }
            holder.image_1.setTag(count + 1);
            holder.image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = (Integer) v.getTag();
                    ImageListBean bean = mData.get(count);
                    new Skip(mContext).skipToProductContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
                }
            });
            holder.textViewList1.setText(bean.getTitle());
            String Price1 = bean.getPrice2();
            if (Price1 != null) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price1)) {
                    holder.price1.setText(R.string.no_quotation);
                } else if (bean.getChid().equals("69724")) {
                    holder.price1.setText("特价：￥" + Price1);
                } else {
                    holder.price1.setText("￥" + Price1);
                }
            } else {
                holder.price1.setVisibility(View.GONE);
            }
            String image_url1 = bean.getLogo();
            holder.imageViewList1.setImageURL(image_url1, false);
            // It must match the tag on image_1.
            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
            if (bean.getChid().equals("70755")) {
                holder.price_old1.setVisibility(View.VISIBLE);
                holder.price_old1.setText(bean.getPrice1());
                TextPaint p = holder.price_old1.getPaint();
                p.setAntiAlias(true);
                p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.price_old1.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            // Hides the right half's container and keeps its space, so the left half keeps its
            // position.
            try {
                ((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
        // For ID_1 rows of type IMAGE, hides both titles and leaves image-only cells.
        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Binds one item per row in product_item, with position used directly as the data index.
     */
    public View getView1(int position, View convertView, ViewGroup parent) {
        HolderView1 holder = null;
        if (convertView == null) {
            holder = new HolderView1();
            convertView = View.inflate(mContext, R.layout.product_item, null);
            holder.proLogo = (XImageView) convertView.findViewById(R.id.proLogo);
            holder.proTitle = (TextView) convertView.findViewById(R.id.proTitle);
            holder.proPrice = (TextView) convertView.findViewById(R.id.proPrice);
            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }
        // Stores the position under the R.id.proLogo key so the holder kept in the untagged slot
        // is not overwritten. It is rewritten on every bind, so a recycled row reports its current
        // position.
        convertView.setTag(R.id.proLogo, position);
        ImageListBean bean = mData.get(position);
        holder.proLogo.setImageURL(bean.getLogo(), true);
        holder.proTitle.setText(bean.getTitle());
        // When TsouConfig.APP_CID is "886" the price is cleared rather than skipped, so a recycled
        // row does not show the previous item's price.
        if (TsouConfig.APP_CID.equals("886")) {
            holder.proPrice.setText("");
        } else
            holder.proPrice.setText("￥:" + bean.getPrice2());
        return convertView;
    }
    /**
     * Holds the child views of a product_item row, found once when the row is inflated.
     */
    class HolderView1 {
        public XImageView proLogo;
        public TextView proTitle;
        public TextView proPrice;
        public ImageView proArrow;
    }
    /**
     * Binds one item per full-width row in pro_2_item; unlike the paired binders, position is the
     * data index directly.
     */
    public View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holder = null;
        if (convertView == null) {
            holder = new HolderView2();
            convertView = View.inflate(mContext, R.layout.pro_2_item, null);
            holder.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            // scale the logo to the screen width, keeping its aspect ratio
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.proLogo.getLayoutParams();
            // Takes the aspect ratio from the layout's own width and height, so both must be fixed
            // sizes there. The 1.0f stops integer division from cutting the ratio to 0. For
            // example, a 400x200 logo with StaticConstant.sWidth 1080 and 20-pixel margins on each
            // side gets width 1040 and height (int)(1040*0.5) = 520. This runs only on inflate and
            // changes the params object in place, so recycled rows keep the scaled size.
            float scale = (params.height * 1.0f / params.width);
            params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
            params.height = (int) (params.width * scale);
            holder.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            convertView.setTag(holder);
        } else {
            holder = (HolderView2) convertView.getTag();
        }
        convertView.setTag(R.id.proLogo, position);
        ImageListBean bean = mData.get(position);
        holder.proLogo.setImageURL(bean.getLogo());
        holder.proTitle.setText(bean.getTitle());
        // Shows the raw getPrice2() text, with no currency sign and no special case for "0.0" or
        // null.
        holder.proPrice.setText(bean.getPrice2());
        return convertView;
    }
    /**
     * Holds the child views of a pro_2_item row, found once when the row is inflated.
     */
    class HolderView2 {
        public XImageView proLogo;
        public TextView proTitle;
        public TextView proPrice;
    }
    /**
     * Uses the same two-items-per-row scheme as getView0 with the pro_0_item_111 layout. It
     * differs in four ways: every badge uses classfiy29_2, there is no "69724" price label, the
     * old price gets a "元" suffix, and each half also shows getDes1() in its salenumber view.
     */
    private View getView11(int position, View convertView, ViewGroup parent) {
        HolderView11 holder;
        if (convertView == null) {
            holder = new HolderView11();
            convertView = View.inflate(mContext, R.layout.pro_0_item_111, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.image_ = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_);
            holder.image_1 = (ImageView) convertView.findViewById(tsou.lib.R.id.imageViewList_1);
            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            holder.price_old = (TextView) convertView.findViewById(R.id.price_old);
            holder.price_old1 = (TextView) convertView.findViewById(R.id.price_old1);
            holder.salenumber = (TextView) convertView.findViewById(R.id.salenumber);
            holder.salenumber1 = (TextView) convertView.findViewById(R.id.salenumber1);
            convertView.setTag(holder);
            convertView.setOnClickListener(null);
        } else {
            holder = (HolderView11) convertView.getTag();
        }
        int count = position * 2;
        try {
            ((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        ImageListBean bean = null;
        try {
            // An index past the end throws here, and the catch below hides this half.
            bean = mData.get(count);
            holder.image_.setBackgroundResource(R.drawable.classfiy29_2);
            holder.image_.setTag(count);
            holder.image_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = (Integer) v.getTag();
                    ImageListBean bean = mData.get(count);
                    new Skip(mContext).skipToProductContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
                }
            });
            holder.textViewList.setText(bean.getTitle());
            String image_url = bean.getLogo();
            String Price = bean.getPrice2();
            if (Price != null) {
                holder.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holder.price.setText(R.string.no_quotation);
                } else {
                    holder.price.setText("￥" + Price);
                }
            } else {
                holder.price.setVisibility(View.GONE);
            }
            holder.imageViewList.setImageURL(image_url, false);
            holder.imageViewList.setTag(count);
            holder.imageViewList.setOnClickListener(this);
            if (bean.getChid().equals("70755")) {
                holder.price_old.setVisibility(View.VISIBLE);
                holder.price_old.setText(bean.getPrice1() + "元");
                TextPaint p = holder.price_old.getPaint();
                p.setAntiAlias(true);
                p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.price_old.setVisibility(View.GONE);
            }
            // Sets the sale text last, so if an earlier step throws, the half is hidden before
            // this field is reached.
            holder.salenumber.setText(bean.getDes1());
        } catch (Exception e1) {
            try {
                ((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
        // Binds the right half with index count+1; that item does not exist for the last row of an
        // odd-length list.
        try {
            bean = mData.get(count + 1);
            holder.image_1.setBackgroundResource(R.drawable.classfiy29_2);
            holder.image_1.setTag(count + 1);
            holder.image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = (Integer) v.getTag();
                    ImageListBean bean = mData.get(count);
                    new Skip(mContext).skipToProductContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
                }
            });
            holder.textViewList1.setText(bean.getTitle());
            String Price1 = bean.getPrice2();
            if (Price1 != null) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price1)) {
                    holder.price1.setText(R.string.no_quotation);
                } else {
                    holder.price1.setText("￥" + Price1);
                }
            } else {
                holder.price1.setVisibility(View.GONE);
            }
            String image_url1 = bean.getLogo();
            holder.imageViewList1.setImageURL(image_url1, false);
            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
            if (bean.getChid().equals("70755")) {
                holder.price_old1.setVisibility(View.VISIBLE);
                holder.price_old1.setText(bean.getPrice1() + "元");
                TextPaint p = holder.price_old1.getPaint();
                p.setAntiAlias(true);
                p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.price_old1.setVisibility(View.GONE);
            }
            holder.salenumber1.setText(bean.getDes1());
        } catch (Exception e2) {
            try {
                ((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
        // Hides both titles for rows whose mTypeID is ID_1 and whose mType is IMAGE; getView sends
        // ID_1 rows to this binder.
        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Holds the child views of a pro_0_item_111 row: the left-half views, their "1" counterparts
     * for the right half, and the two sale-count views.
     */
    class HolderView11 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public ImageView image_;
        public ImageView image_1;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView price;
        public TextView price1;
        public TextView price_old;
        public TextView price_old1;
        public TextView salenumber;
        public TextView salenumber1;
        public LinearLayout llFather;
        public LinearLayout llFather1;
    }
    /**
     * Holds the child views of a pro_0_item row: the left-half views and their "1" counterparts
     * for the right half, found once per inflated row.
     */
    class HolderView0 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public ImageView image_;
        public ImageView image_1;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView price;
        public TextView price1;
        public TextView price_old;
        public TextView price_old1;
        public LinearLayout llFather;
        public LinearLayout llFather1;
    }
}
