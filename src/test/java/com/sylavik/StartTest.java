/*
 * Checks AppStart's start on the main looper's clock: it sets screen width and scale, shows the
 * splash for four seconds, steps through two guide pictures on taps, then starts HomeActivity and
 * finishes.
 */
package com.sylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tsou.lib.activity.AppStart;
import tsou.lib.activity.HomeActivity;
import tsou.lib.config.StaticConstant;

public class StartTest extends AppCase {

	@Test
	public void splashForFourSecondsThenBothGuidePagesThenHome() {
		// Zeroed so the check below shows AppStart sets the width from the display; the scale is
		// width/640, so 1080 px gives 1.6875.
		StaticConstant.sWidth = 0;
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		assertEquals(start.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
		assertEquals(StaticConstant.sWidth / 640f, AppStart.scaleRate_W, 1e-6);
		assertNotNull(tagged(start, "splash"));

		// At 3900 ms the guide is still absent; the next 100 ms reach 4000 and show it.
		ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
		assertNull(tagged(start, "guide"));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ImageView guide = (ImageView) tagged(start, "guide");
		assertEquals(R.drawable.guide1, shadowOf(guide.getDrawable()).getCreatedFromResId());

		guide.performClick();
		assertEquals(R.drawable.guide2, shadowOf(guide.getDrawable()).getCreatedFromResId());
		// The first tap only swaps pictures; the second starts home.
		assertNull(shadowOf(start).getNextStartedActivity());
		guide.performClick();
		started(start, HomeActivity.class);
		assertTrue(start.isFinishing());
	}
}
