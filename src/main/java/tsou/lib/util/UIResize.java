package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tsou.lib.activity.AppStart;

/**
 * Sizes a view from its design size (made for a 640 px wide screen) scaled to this screen, on the
 * params of the layout kind its name says.
 */
public class UIResize {

	public static void setFrameResizeUINew3(View view, int width, int height) {
		resize(view, (FrameLayout.LayoutParams) view.getLayoutParams(), width, height);
	}

	public static void setRelativeResizeUINew3(View view, int width, int height) {
		resize(view, (RelativeLayout.LayoutParams) view.getLayoutParams(), width, height);
	}

	public static void setLinearResizeUINew2(View view, int width, int height) {
		resize(view, (LinearLayout.LayoutParams) view.getLayoutParams(), width, height);
	}

	private static void resize(View view, ViewGroup.LayoutParams params, int width, int height) {
		params.width = (int) (width * AppStart.scaleRate_W);
		params.height = (int) (height * AppStart.scaleRate_W);
		view.setLayoutParams(params);
	}
}
