/*
 * Builds intents for the list and content screens and starts them from the context given at
 * construction. The list screen gets the channel under the "channel" extra. skipToContentActivity
 * puts the type, type id and bean under "type", "typeid" and "bean". Every start goes through
 * start.
 */
package tsou.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.ListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;

/**
 * Opens the list and content screens.
 */
public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		start(new Intent(mContext, ListActivity.class).putExtra("channel", bean));
	}

	public void skipToContentActivity(String type, String typeID, TsouBean bean) {
		start(new Intent(mContext, ContentActivity.class).putExtra("type", type)
				.putExtra("typeid", typeID).putExtra("bean", bean));
	}

	/**
	 * Each of these variants opens the same content screen as skipToContentActivity, with type,
	 * typeID and bean.
	 */
	public void skipToNewsContentActivity(String chid, String type, String typeID, String s,
			TsouBean bean) {
		skipToContentActivity(type, typeID, bean);
	}

	public void skipToProductContentActivity(String chid, String type, String typeID, String s,
			TsouBean bean, ImageListBean imageBean) {
		skipToContentActivity(type, typeID, bean);
	}

	public void skipToCompanyContentActivity(String chid, String type, String typeID, String s,
			TsouBean bean, ImageListBean imageBean) {
		skipToContentActivity(type, typeID, bean);
	}

	public void skipToGroupContentActivity(String chid, String type, String typeID, String s,
			TsouBean bean, ImageListBean imageBean) {
		skipToContentActivity(type, typeID, bean);
	}

	public void skipToImageContentActivity(String chid, String type, String typeID, String s,
			TsouBean bean, ImageListBean imageBean) {
		skipToContentActivity(type, typeID, bean);
	}

	public void skipToNeedsContentActivity(String chid, String type, String typeID, String s,
			TsouBean bean, NeedsBean needsBean, String s2) {
		skipToContentActivity(type, typeID, bean);
	}

	private void start(Intent intent) {
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, since there is no task to start it in.
		if (!(mContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(intent);
	}
}
