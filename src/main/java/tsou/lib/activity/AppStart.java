/*
 * Boots the app: it fills the shared settings and resources, records the screen width and its
 * ratio to a 640-px design, then shows an optional timed splash and an optional tap-through guide.
 * Finally it starts HomeActivity and finishes itself. Each stage either shows its own view or
 * hands straight to the next, so onCreate, afterSplash and toHome run in that order, with the
 * splash delay or the guide taps in between.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.config.AppConfig;
import com.sylavik.config.AppResource;
import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;

/**
 * The launcher: splash, guide pages, then the home.
 */
public class AppStart extends Activity {

	/** Screen width over the design width (640) the UI sizes were made for. */
	public static float scaleRate_W;

	private ImageView mGuide;
	private int mGuideIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These two must run before any TsouConfig or TsouRescourse value is read below, since the
		// splash and guide flags and drawables come from them.
		AppConfig.initConstants();
		AppResource.initResource();
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// The float division keeps the fraction: a 1080-px wide screen gives 1080 / 640 = 1.6875.
		scaleRate_W = StaticConstant.sWidth / 640f;

		if (TsouConfig.BOOT_NEED_SPLASH) {
			FrameLayout splash = new FrameLayout(this);
			splash.setTag("splash");
			splash.setBackgroundResource(TsouRescourse.drawable.bg_body);
			TextView name = new TextView(this);
			name.setText(R.string.app_name);
			splash.addView(name, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			setContentView(splash);
			// Posting to the main looper runs afterSplash on the UI thread once BOOT_SPLASH_TIME
			// milliseconds pass.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					afterSplash();
				}
			}, TsouConfig.BOOT_SPLASH_TIME);
		} else {
			afterSplash();
		}
	}

	private void afterSplash() {
		if (TsouConfig.BOOT_NEED_GUIDE) {
			mGuide = new ImageView(this);
			mGuide.setTag("guide");
			mGuide.setScaleType(ImageView.ScaleType.FIT_XY);
			mGuide.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[0]);
			mGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap advances the index; with three guide pages, the third tap makes it
					// 3, past the end, so the home opens.
					mGuideIndex++;
					if (mGuideIndex < TsouRescourse.drawable.GUARD_ARRAY.length) {
						mGuide.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[mGuideIndex]);
					} else {
						toHome();
					}
				}
			});
			setContentView(mGuide);
		} else {
			toHome();
		}
	}

	private void toHome() {
		startActivity(new Intent(this, HomeActivity.class));
		// Finishing keeps Back on the home from returning to the splash or guide.
		finish();
	}
}
