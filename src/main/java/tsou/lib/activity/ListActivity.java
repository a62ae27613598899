/*
 * Shows a channel's items. It reads the ChannelBean extra, builds a title bar over a list view,
 * and picks the adapter class TsouConfig registers for the channel's type. It then requests page 1
 * of the items with an empty keyword. The adapter starts empty and is refreshed when Async
 * delivers the list. If the adapter asks for item clicks, tapping a row opens ContentActivity
 * through Skip.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;

/**
 * A channel's list: the first page of its items in the adapter TsouConfig registers for its type.
 * Extra "channel" (ChannelBean).
 */
public class ListActivity extends Activity {

	/**
	 * Kept in a field so the click listener and the result listener reach the same instance.
	 */
	private TsouAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("channel");
		final String type = channel.getType(), typeid = channel.getTypeid();
		setTitle(channel.getTitle());

		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.addView(new UIFactory(this).titleBar(channel.getTitle()));
		ListView listView = new ListView(this);
		listView.setTag("list");
		listView.setBackgroundResource(TsouRescourse.drawable.bg_inbody);
		// A height of 0 with weight 1 makes the list fill whatever space the title bar leaves.
		page.addView(listView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(page);

		// UIFactory.create builds the class through its public Context constructor; a class
		// without one throws a RuntimeException here.
		adapter = new UIFactory(this).create(adapterClass(type));
		adapter.setType(type, typeid);
		listView.setAdapter(adapter);
		if (adapter.isNeedOnItemClick()) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					new Skip(ListActivity.this).skipToContentActivity(type, typeid,
							(TsouBean) adapter.getItem(position));
				}
			});
		}

		// Page 1 with an empty keyword fetches the unfiltered first page; this screen requests
		// only that page.
		new Async(this).taskGetList(channel.getChid(), type, typeid, "", 1,
				new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<TsouBean> result, Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							adapter.refresh(result.list);
						}
					}
				});
	}

	/**
	 * Maps a channel type to its adapter setting, comparing strings with equals. A type that
	 * matches no case falls through to ADAPTER_TXT_TOP, as TXT_TOP itself does.
	 */
	private Class<? extends TsouAdapter> adapterClass(String type) {
		switch (type) {
		case TypeConstant.NEWS:
			return TsouConfig.ADAPTER_NEWS;
		case TypeConstant.BLOG:
			return TsouConfig.ADAPTER_BLOG;
		case TypeConstant.COMPANY:
			return TsouConfig.ADAPTER_COMPANY;
		case TypeConstant.GROUP:
			return TsouConfig.ADAPTER_GROUP;
		case TypeConstant.IMAGE:
			return TsouConfig.ADAPTER_IMAGE;
		case TypeConstant.NEEDS:
			return TsouConfig.ADAPTER_NEEDS;
		case TypeConstant.PRODUCT:
			return TsouConfig.ADAPTER_PRODUCT;
		case TypeConstant.SHOW:
			return TsouConfig.ADAPTER_SHOW;
		case TypeConstant.TXT_TOP:
		default:
			return TsouConfig.ADAPTER_TXT_TOP;
		}
	}
}
