/*
 * Builds the home page: a title view, then a section for each HomePart listed in
 * TsouConfig.HOME_DEFINED_TYPE, stacked in a vertical layout inside a scroll view. Only OTHER
 * entries yield a section: each instantiates the VIEW_OTHER class and fills it asynchronously with
 * the channel list for APP_CID.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sylavik.widget.MainHomeTitleView;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.view.BaseView;

/**
 * The home: the title, then a view per part of TsouConfig.HOME_DEFINED_TYPE, in a scrolling page.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scroll = new ScrollView(this);
		scroll.setBackgroundResource(TsouRescourse.drawable.bg_body);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(page);
		page.addView(new MainHomeTitleView(this).getView());

		for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			// Other HomePart values are passed over, so they add nothing to the page.
			if (part == TsouConfig.HomePart.OTHER) {
				final BaseView view = new UIFactory(this).create(TsouConfig.VIEW_OTHER);
				page.addView(view.getView());
				new Async(this).taskGetChannel(TsouConfig.APP_CID,
						new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
							@Override
							public void onResult(AsyncResult.ResultType status,
									AsyncResult<ChannelBean> result, Async.LoadedFrom from) {
								if (status == AsyncResult.ResultType.SUCCESS) {
									// On failure the view is left without data.
									view.setDataSource(result);
								}
							}
						});
			}
		}
		setContentView(scroll);
	}
}
