/*
 * Shows one item. The title and picture come straight from the bean in the Intent, while the body
 * text arrives later from Async.taskGetContent, whose listener fills the empty text view on the
 * main thread. The "type" extra picks which bean class the server reply is parsed into.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.config.TsouRescourse;
import tsou.widget.XImageView;

/**
 * An item's page: its title, picture and the detail text loaded from the server.
 * Extras "type" (String) and "bean" (TsouBean).
 */
public class ContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra("type");
		// The bean must be present, since its title, logo and iid drive every part of the page.
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra("bean");
		setTitle(bean.getTitle());

		ScrollView scroll = new ScrollView(this);
		scroll.setBackgroundResource(TsouRescourse.drawable.bg_inbody);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(page);
		page.addView(new UIFactory(this).titleBar(bean.getTitle()));
		XImageView picture = new XImageView(this);
		picture.setTag("picture");
		picture.setAdjustViewBounds(true);
		picture.setImageURL(bean.getLogo());
		page.addView(picture);
		final TextView content = new TextView(this);
		content.setTag("content");
		page.addView(content);
		setContentView(scroll);

		// The page is already on screen with an empty text view, so the text appears whenever the
		// request returns.
		new Async(this).taskGetContent(type, bean.getIid(),
				new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<TsouBean> result, Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// On success msg holds the reply's "content" field; any failure shows
							// a fixed message instead.
							content.setText(result.msg);
						} else {
							content.setText("加载失败");
						}
					}
				});
	}
}
