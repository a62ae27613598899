package tsou.lib.config;

public class StaticConstant {
	/** Screen width in px, set at start. */
	public static int sWidth;
}
