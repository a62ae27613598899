/*
 * Downloads pictures for an ImageView on a shared pool of three daemon threads and shows them, on
 * the main thread, as the image or the background. Every public setter goes through load, which
 * records the URL. For an empty URL or "0.gif", load clears the picture; otherwise it downloads
 * and decodes the bitmap. A result is applied only if the view still wants that URL.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import tsou.lib.config.NetworkConstant;
import tsou.lib.util.HelpClass;

/**
 * An ImageView that shows the picture at a URL (relative ones are on the server), loaded off the
 * main thread, as its image or its background. "0.gif", null and "" mean no picture.
 */
public class XImageView extends ImageView {

	/**
	 * At most three downloads run at once and the rest queue. Daemon threads do not keep the
	 * process alive for pending downloads.
	 */
	private static final ExecutorService sLoader = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "XImageView");
			thread.setDaemon(true);
			return thread;
		}
	});

	/** The URL last asked for: a download shows only while it is still this one. */
	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		load(url, false);
	}

	public void setImageURL(String url, boolean b) {
		load(url, false);
	}

	public void setImageURL8(String url) {
		load(url, false);
	}

	public void setImageURL8(String url, boolean b) {
		load(url, false);
	}

	public void setBackgroundURL(String url) {
		load(url, true);
	}

	public void setBlogBackgroundURL(String url) {
		load(url, true);
	}

	private void load(final String url, final boolean background) {
		// The URL is set before the empty check, so clearing the picture also stops a download
		// that is still running from being shown.
		mUrl = url;
		if (HelpClass.isEmpty(url) || url.equals("0.gif")) {
			if (background) {
				setBackground(null);
			} else {
				setImageDrawable(null);
			}
			return;
		}
		sLoader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp;
				try {
					// Resolving against the server base leaves absolute URLs as they are and puts
					// relative paths on the server.
					HttpURLConnection conn = (HttpURLConnection) new URL(
							new URL(NetworkConstant.sPortServe()), url).openConnection();
					try (InputStream in = conn.getInputStream()) {
						bmp = BitmapFactory.decodeStream(in);
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					Log.w("XImageView", "can't load " + url, e);
					return;
				}
				// decodeStream returns null for data it can't decode; the view then keeps its
				// current picture.
				if (bmp == null) {
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// A later load may have changed mUrl while this download ran; in that case
						// the older picture must not replace the newer one.
						if (!url.equals(mUrl)) {
							return;
						}
						if (background) {
							setBackground(new BitmapDrawable(getResources(), bmp));
						} else {
							setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}
}
