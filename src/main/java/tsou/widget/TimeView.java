package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

import tsou.lib.util.HelpClass;

/**
 * Counts down to a time, once a second, as "剩余D天HH:MM:SS".
 */
public class TimeView extends TextView {

	private long mEnd;
	private OnTimeOverListener mOverListener;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};

	public TimeView(Context context) {
		super(context);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** time is "yyyy-MM-dd HH:mm:ss[.0]"; type is not used. */
	public void setSeed(String time, int type) {
		mEnd = HelpClass.getDateByString(time).getTime();
		removeCallbacks(mTick);
		tick();
	}

	public void setOverListener(OnTimeOverListener listener) {
		mOverListener = listener;
	}

	private void tick() {
		// Seconds left, rounded up, so zero shows only once the time is reached.
		long left = Math.max(0, (mEnd - System.currentTimeMillis() + 999) / 1000);
		setText(String.format(Locale.US, "剩余%d天%02d:%02d:%02d", left / 86400,
				left / 3600 % 24, left / 60 % 60, left % 60));
		if (left > 0) {
			postDelayed(mTick, 1000);
		} else if (mOverListener != null) {
			mOverListener.over();
		}
	}

	public interface OnTimeOverListener {
		void over();
	}
}
