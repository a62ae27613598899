/*
 * Shows channel logos in a Gallery that seems to scroll without end by reporting a huge count and
 * wrapping each position back into the data. setSelNum picks one virtual position to draw large.
 * The same selection also moves every tile sideways. Each tile's tag holds its ChannelBean, which
 * onClick reads to open that channel's list screen through Skip.
 */
package tsou.lib.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

@SuppressLint("NewApi")
public class GalleryStackAdapter extends TsouAdapter<ChannelBean> implements View.OnClickListener {

	/**
	 * The gallery position drawn large. It is compared with the raw, unwrapped position and starts
	 * at 0.
	 */
	private int selectNum;

	public GalleryStackAdapter(Context context, List<ChannelBean> data) {
		super(context);
		refresh(data);
	}

	@Override
	public int getCount() {
		// Reports an effectively endless count so the gallery can keep scrolling; getView wraps
		// the position back into the data. With no data there is nothing to show.
		return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	public void setSelNum(int num) {
		selectNum = num;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new XImageView(mContext);
			Gallery.LayoutParams params = new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
			// Width is two fifths of the screen, and height follows the GALLERY_3D ratio; getView
			// replaces these params further down on every call.
			params.width = StaticConstant.sWidth * 2 / 5;
			params.height = params.width * TsouConfig.GALLERY_3D_HEIGHT
					/ TsouConfig.GALLERY_3D_WIDTH;
			convertView.setLayoutParams(params);
		}
		XImageView imageView = (XImageView) convertView;
		// Maps the virtual position onto a real item, e.g. position 7 with 3 items shows item 1.
		TsouBean bean = getItem(position % mData.size());

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageURL(bean.getLogo());

		// onClick recovers the bean from this tag.
		imageView.setTag(bean);
		// Only this exact virtual position grows to 180x240 pixels, not every repeat of the same
		// item.
		if (selectNum == position) {
			imageView.setLayoutParams(new Gallery.LayoutParams(180, 240));
		} else {
			imageView.setLayoutParams(new Gallery.LayoutParams(90, 120));
		}
		// The shift depends only on the selection and the item count, so every tile moves by the
		// same amount. For example, with 5 items (5/2 = 2) and selectNum 4, num = |5-2| = 3 and 5
		// > 2, giving 135. With selectNum 0, num = 1 and the -60 branch gives -60.
		int num = Math.abs(selectNum + 1 - mData.size() / 2);
		if (selectNum + 1 > mData.size() / 2) {
			imageView.setTranslationX(num * 45);
		} else {
			imageView.setTranslationX(num * -60);
		}
		return imageView;
	}

	@Override
	public void onClick(View v) {
		ChannelBean bean = (ChannelBean) v.getTag();
		new Skip(mContext).skipToListActivity(bean);
	}
}
