/*
 * Splits an async result list into pages of two items each, builds one grid view per page through
 * UIFactory, and shows them in a ViewPager with one indicator dot per page. onCreateView must run
 * first, since it finds the pager and the dot container that onDataAttached fills. The page-change
 * listener moves the highlighted dot as the user swipes.
 */
package tsou.lib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.UIFactory;
import tsou.lib.adapter.ViewPagerAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.TsouConfig;

public class PagerView_Ex1 extends BaseView {

	protected ViewPager pager;
	private LinearLayout ll;
	/**
	 * One dot per page. It is null until the first data arrives and is rebuilt on each load.
	 */
	private ImageView[] dots = null;

	public PagerView_Ex1(Context ctx) {
		super(ctx);
	}

	@Override
	protected View onCreateView() {
		mContainer = inflate(R.layout.page_view1, null);
		pager = (ViewPager) mContainer.findViewById(R.id.vPager);
		ll = (LinearLayout) mContainer.findViewById(R.id.ll);
		return mContainer;
	}

	/**
	 * Replaces the dots with one per page, with the first one highlighted to match page 0.
	 */
	protected void initDots(List<View> viewList) {
		// Clears the old dots so that loading data again does not stack a second row.
		ll.removeAllViews();
		dots = new ImageView[viewList.size()];
		for (int i = 0; i < viewList.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 8;
			dots[i] = imageView;
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.bg_roll_coloum2);
			} else {
				dots[i].setBackgroundResource(R.drawable.bg_roll_coloum);
			}
			ll.addView(dots[i], params);
		}
	}

	/**
	 * position must be a valid page index. Only dots[position] ends up highlighted.
	 */
	private void setCurrentDot(int position) {
		// Each pass re-applies the highlight to dots[position] and dims every other dot.
		for (int i = 0; i < dots.length; i++) {
			dots[position].setBackgroundResource(R.drawable.bg_roll_coloum2);
			if (position != i) {
				dots[i].setBackgroundResource(R.drawable.bg_roll_coloum);
			}
		}
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		super.onDataAttached(result);
		List<? extends TsouBean> items = result.list;
		// With no items, the method returns early and the pager and dots keep what they had.
		if (items == null || items.isEmpty()) {
			return;
		}

		// Worked example: 5 items gives pageNumber 2, and the remainder 1 makes 3 pages, covering
		// items [0,2), [2,4) and [4,5).
		int pageSize = 2, pageNumber = items.size() / pageSize;
		int realPageCount = items.size() % pageSize == 0 ? pageNumber
				: pageNumber + 1;
		List<View>  viewList = new ArrayList<View> ();
		UIFactory ui = new UIFactory(mContext);
		for (int i = 0; i < realPageCount; i++) {
			if (items.get(0) instanceof TsouBean) {
				List<TsouBean> list = (List<TsouBean>) items;
				// Clamps the last page so that subList never runs past the list.
				int end = i * pageSize + pageSize >= list.size() ? list.size()
						: i * pageSize + pageSize;
				// Only the GRID show type adds pages. Any other type leaves viewList empty, so the
				// pager has no pages and no dots are drawn. The static scroll setting is
				// reassigned on every page.
				if (TsouConfig.PAGER_SHOW_TYPE == TsouConfig.HomePart.GRID) {
					TsouConfig.USER_TYPE_NEED_TO_SCROLL = new TsouConfig.HomePart[] {
							TsouConfig.HomePart.LIST, TsouConfig.HomePart.MENU,
							TsouConfig.HomePart.GRID, TsouConfig.HomePart.PAGER };
					viewList.add(ui.typeGrid(
							list.subList(i * pageSize, end), "1"));
				}
			}
		}
		pager.setAdapter(new ViewPagerAdapter(viewList));
		// The listener keeps the dots in step with swipes; initDots then starts with page 0
		// highlighted.
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		initDots(viewList);
	}

	protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// position is an index the pager reports, so it falls within dots.
			setCurrentDot(position);
		}

	}
}
