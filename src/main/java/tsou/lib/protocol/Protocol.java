/*
 * Shared HTTP fetcher: getInstance lazily creates one instance under a lock, and getJsonData
 * performs a GET and returns the whole body. Async calls it from its worker threads.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain HTTP GETs to the server; the answer body as UTF-8 text. */
public class Protocol {
	private static Protocol sInstance;

	public static synchronized Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol();
		}
		return sInstance;
	}

	public String getHttpGep(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Ten-second limits on connecting and on each read; exceeding either throws an
		// IOException, which Async turns into a failure.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			// The bytes are gathered first and decoded once, so a multi-byte character split
			// across reads stays intact.
			return out.toString(StandardCharsets.UTF_8.name());
		} finally {
			conn.disconnect();
		}
	}

	public String getJsonData(String url) throws IOException {
		return getHttpGep(url);
	}
}
