package tsou.lib.config;

/** Resource ids the app registers at start (AppResource). */
public class TsouRescourse {

	public static class drawable {
		public static int MENU_BG, NEEDS_RADIO_BUTTON_BG, bg_body, bg_inbody, bg_head_small;
		public static int LIST_VIEW_EVEN_BG, LIST_VIEW_ODD_BG;
		public static int[] GUARD_ARRAY, ICON_ARRAY;
	}
}
