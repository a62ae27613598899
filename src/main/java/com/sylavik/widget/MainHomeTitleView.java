/*
 * A BaseView for the home title: it inflates its layout when initialised, reports login state from
 * the shared user id, and ignores any data attached to it.
 */
package com.sylavik.widget;

import android.content.Context;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {

    public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
		
	}
	
	/**
	 * 判断是否登录
	 * @return true登录
	 */
	public boolean isUserLogin(){
		// Any userId other than the empty string counts as logged in.
		if (AppShareData.userId.equals("")) {
			return false;
		}
		return true;
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> data)
			throws Exception {

	}

}
