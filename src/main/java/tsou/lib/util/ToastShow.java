/*
 * Shows short toasts in the context given at construction, one call per message.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {

	private Context mContext;

	public ToastShow(Context context) {
		mContext = context;
	}

	public void show(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
