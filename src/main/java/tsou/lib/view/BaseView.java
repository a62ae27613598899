/*
 * Base for views built in code. The constructor asks onCreateView for the content view, and
 * setDataSource hands server results to onDataAttached. Taps on views tagged with a ChannelBean
 * open that channel's list screen.
 */
package tsou.lib.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.util.Skip;

public class BaseView extends View implements View.OnClickListener {

	protected Context mContext;
	protected View mContainer;
	protected Async mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new Async(context);
		// This runs inside BaseView's constructor, so a subclass's initView runs before the
		// subclass's own field initializers. initView must set mContainer, or getView returns
		// null.
		mContainer = onCreateView();
	}

	protected View onCreateView() {
		initView();
		return mContainer;
	}

	protected void initView() {
	}

	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
	}

	public void setDataSource(AsyncResult<? extends TsouBean> result) {
		// Any exception from onDataAttached is logged and dropped, so a bad result never reaches
		// the caller.
		try {
			onDataAttached(result);
		} catch (Exception e) {
			Log.e("BaseView", "onDataAttached failed", e);
		}
	}

	public View getView() {
		return mContainer;
	}

	protected View inflate(int layout, ViewGroup root) {
		return View.inflate(mContext, layout, root);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof ChannelBean) {
			new Skip(mContext).skipToListActivity((ChannelBean) v.getTag());
		}
	}

	/**
	 * Copies list into a new ArrayList and casts it, unchecked, to the element type the caller
	 * asks for; elements are not checked.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends TsouBean> List<T> sArray(List<? extends TsouBean> list) {
		return (List<T>) new ArrayList<TsouBean>(list);
	}
}
