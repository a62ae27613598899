package com.sylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sylavik.config.AppConfig;
import com.sylavik.config.AppResource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.StubServer;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;

/** Runs each test against the stand-in server, with the app's settings as AppStart makes them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	protected static StubServer server;

	@Before
	public void startApp() throws Exception {
		if (server == null) {
			server = StubServer.start(new File("stubs/data.json"), 0);
		}
		System.setProperty("tsou.server", server.baseUrl());
		AppConfig.initConstants();
		AppResource.initResource();
		StaticConstant.sWidth = 640;
		AppStart.scaleRate_W = 1f;
		AppShareData.userId = "";
	}

	/** Lets the main thread run what the server's answers posted until done holds. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The screen that from asked for last, which must be of class cls. */
	protected static Intent started(Activity from, Class<? extends Activity> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
	}

	protected static View tagged(Activity activity, String tag) {
		return activity.getWindow().getDecorView().findViewWithTag(tag);
	}
}
