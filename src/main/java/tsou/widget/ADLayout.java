/*
 * A frame that holds a ViewPager of pictures, a semi-transparent title strip at the bottom and a
 * row of points at the bottom right. setDataSource builds one XImageView page and one point per
 * ADBean, then selects page 0 to fill in the title and points. The layout is its own page
 * listener, so each selected page sets the title and highlights the point with the same index.
 * Auto-scroll and the side buttons both move pages through turn, which wraps around the data.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.adapter.ViewPagerAdapter;
import tsou.lib.bean.ADBean;

/**
 * Ads as pages of pictures, with the current ad's title at the bottom and a point per ad.
 */
public class ADLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

	private static final int SCROLL_DELAY = 3000;

	private ViewPager mPager;
	private TextView mTitle;
	private LinearLayout mPoints;
	private List<ADBean> mData = new ArrayList<ADBean>();
	/**
	 * Reposts itself after each turn, so once started it keeps turning a page every SCROLL_DELAY
	 * ms.
	 */
	private final Runnable mAutoScroll = new Runnable() {
		@Override
		public void run() {
			turn(1);
			postDelayed(this, SCROLL_DELAY);
		}
	};

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context);
		mPager.setOnPageChangeListener(this);
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x80000000);
		mTitle.setPadding(8, 4, 8, 4);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		mPoints.setPadding(8, 8, 8, 8);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	public void setDataSource(List<ADBean> list) {
		// turn and onPageSelected read mData, so it must be the same list the pages are built
		// from.
		mData = list;
		List<View> views = new ArrayList<View>();
		// Old points are removed so that there is one point per ad, matched by index to the pages.
		mPoints.removeAllViews();
		for (ADBean bean : list) {
			XImageView image = new XImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageURL(bean.getLogo());
			views.add(image);
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			pp.leftMargin = 8;
			mPoints.addView(new ImageView(getContext()), pp);
		}
		mPager.setAdapter(new ViewPagerAdapter(views));
		// Setting an adapter does not call onPageSelected, so this call fills in the title and
		// points for page 0 directly.
		onPageSelected(0);
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	public View getADPointLayout() {
		return mPoints;
	}

	/** Turns the pages every 3 s, wrapping around. */
	public void openAutoScroll() {
		// Removing any pending runnable first keeps only one posted, so calling this twice does
		// not double the speed.
		removeCallbacks(mAutoScroll);
		postDelayed(mAutoScroll, SCROLL_DELAY);
	}

	/** Adds "<" and ">" buttons at the sides that turn the pages. */
	public void openNavigator() {
		addNavigator("<", Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
		addNavigator(">", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
	}

	private void addNavigator(String text, int gravity, final int step) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				turn(step);
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
	}

	private void turn(int step) {
		// Adding the size before the modulo keeps a step of -1 from page 0 non-negative. With 4
		// ads, (0 - 1 + 4) % 4 = 3 is the last page, and from page 3 a step of +1 gives (3 + 1 +
		// 4) % 4 = 0.
		mPager.setCurrentItem((mPager.getCurrentItem() + step + mData.size()) % mData.size());
	}

	@Override
	public void onPageSelected(int position) {
		// Point i gets the highlighted drawable only when i is the selected position; every other
		// point gets the plain one.
		mTitle.setText(mData.get(position).getTitle());
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			mPoints.getChildAt(i).setBackgroundResource(
					i == position ? R.drawable.bg_roll_coloum2 : R.drawable.bg_roll_coloum);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
