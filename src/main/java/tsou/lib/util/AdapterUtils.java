package tsou.lib.util;

public class AdapterUtils {

	/** The base height scaled to this screen. */
	public static float getImageHeight(float scaleRate, int base) {
		return base * scaleRate;
	}
}
