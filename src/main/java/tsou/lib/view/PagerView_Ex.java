/*
 * Splits a result's list into pages of two items and shows each page as a grid view. It uses the
 * pager, dots and page listener that PagerView_Ex1 provides.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.adapter.HomeGridAdapter;
import tsou.lib.adapter.ViewPagerAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.widget.MyGridView;

/**
 * Pages a channel list like PagerView_Ex1 (its layout, dots and listener), two channels a page.
 */
public class PagerView_Ex extends PagerView_Ex1 {

	private static final int PAGE_SIZE = 2;

	public PagerView_Ex(Context ctx) {
		super(ctx);
	}

	/** The view of one page's items. */
	protected View page(List<? extends TsouBean> list) {
		// Each page is a grid of PAGE_SIZE columns over a copy of its sublist.
		MyGridView grid = new MyGridView(mContext);
		grid.setNumColumns(PAGE_SIZE);
		grid.setAdapter(new HomeGridAdapter(mContext, sArray(list)));
		return grid;
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		List<? extends TsouBean> list = result.list;
		// A null or empty list leaves the pager as it was.
		if (list == null || list.isEmpty()) {
			return;
		}
		List<View> viewList = new ArrayList<View>();
		// Each page holds PAGE_SIZE items and the last may hold fewer. Five channels give the
		// sublists [0,2), [2,4) and [4,5), so three pages.
		for (int i = 0; i < list.size(); i += PAGE_SIZE) {
			viewList.add(page(list.subList(i, Math.min(i + PAGE_SIZE, list.size()))));
		}
		pager.setAdapter(new ViewPagerAdapter(viewList));
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		initDots(viewList);
	}
}
