package tsou.lib.base;

public class AppShareData {
	/** "" until a login sets it. */
	public static String userId = "";
}
