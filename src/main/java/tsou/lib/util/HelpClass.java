package tsou.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelpClass {

	/** True when s equals any of the others; null-safe. */
	public static boolean isEqual(String s, String... others) {
		if (s == null || others == null) {
			return false;
		}
		for (String other : others) {
			if (s.equals(other)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Parses the server's "yyyy-MM-dd HH:mm:ss" (a trailing ".0" may follow); null when it can't. */
	public static Date getDateByString(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
}
