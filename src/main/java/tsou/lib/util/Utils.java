package tsou.lib.util;

import android.app.ProgressDialog;

public class Utils {
	/** The loading dialog a screen shows while it waits. */
	public static ProgressDialog sDialog;

	public static void onfinishDialog() {
		if (sDialog != null && sDialog.isShowing()) {
			sDialog.dismiss();
		}
		sDialog = null;
	}
}
