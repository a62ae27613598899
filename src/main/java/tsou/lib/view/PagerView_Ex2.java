package tsou.lib.view;

import android.content.Context;
import android.view.View;

import java.util.List;

import tsou.lib.activity.UIFactory;
import tsou.lib.base.TsouBean;

/**
 * Pages items as grids of HomeGridAdapter3, two items a page.
 */
public class PagerView_Ex2 extends PagerView_Ex {

	public PagerView_Ex2(Context ctx) {
		super(ctx);
	}

	@Override
	protected View page(List<? extends TsouBean> list) {
		return new UIFactory(mContext).typeGrid(sArray(list), "2");
	}
}
