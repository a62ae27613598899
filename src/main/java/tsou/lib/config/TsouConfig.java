/*
 * Global, mutable settings read across the framework: app identity and category, boot flow, home
 * parts, bottom tabs, ads, grids, lists, and the classes used for list adapters and the home's
 * OTHER view. Fields without an initializer start at Java defaults (false, 0 or null), and any
 * read before they are set sees those values. ListActivity reads the ADAPTER_ fields. HomeActivity
 * reads HOME_DEFINED_TYPE, VIEW_OTHER and APP_CID, and UIFactory reads the GRID_COLUMN2 and
 * GRID_COLUMN3 counts.
 */
package tsou.lib.config;

import tsou.lib.base.TsouAdapter;
import tsou.lib.view.BaseView;

/**
 * The framework's settings; AppConfig sets them at start, the rest keep the defaults below.
 */
public class TsouConfig {

	public enum Category {
		SHOPPING
	}

	public enum HomePart {
		/**
		 * HomeActivity builds a section only for OTHER.
		 */
		OTHER, LIST, MENU, PAGER, GRID
	}

	public enum BottomType {
		HOME, SEARCH, MAP, PERSEONAL, MORE
	}

	public static Category APP_CATEGORY;
	public static String APP_CID, APP_SHARE_URL_INDENT;
	public static boolean BOOT_NEED_SPLASH, BOOT_NEED_GUIDE, BOOT_HAS_MULTI_SPLASH;
	/**
	 * BOOT_SPLASH_TIME is the splash delay in milliseconds given to Handler.postDelayed; 0 hands
	 * on to the next stage as soon as the main thread is free.
	 */
	public static int BOOT_SPLASH_TIME, BOOT_SPLASH_MULTI_NUM;

	/**
	 * By default the home shows a single OTHER section.
	 */
	public static HomePart[] HOME_DEFINED_TYPE = {HomePart.OTHER};
	public static HomePart[] USER_TYPE_NEED_TO_SCROLL;
	public static HomePart PAGER_SHOW_TYPE = HomePart.GRID;
	public static BottomType[] TAB_BOTTOM_TYPE;
	public static BottomType TAB_DEFAULT_CHECKED;
	public static int TAB_WIDTH, TAB_HEIGHT;
	public static boolean TAB_HAS_TOP;

	public static boolean IS_UPDATE, NEEDS_SEPARATE, HAS_BOOK;
	public static boolean HOME_IS_WEATHER_FIXED, HOME_HAS_WEATHER, HOME_WEATHER_CLICKEABLE, HOME_HAS_TITLE_BAR,
			HOME_INCLUDE_SEARCH, HOME_HAS_BOTTOM_TAB, HOME_HAS_EXTRA_TOP;

	public static boolean AD_COMPATIBLE = true, AD_HAS_POINTS = true, AD_HAS_TITLE, AD_AUTO_SCROLL, AD_NAV_ABLE;
	public static int AD_POINTS_POSITION, AD_SIZE;

	public static boolean PAGER_IS_SHOW_POINT, METRO_HAS_TEXT_SHOW, GRID_HAS_TITLE, MULTI_GRID;
	public static int PAGER_COUNT, HORIZONTAL_NUM, HORIZONTAL_MARGIN, VERTICAL_SHOW_TYPE, SEARCH_SHOW_TYPE, TJ_LEVEL;
	public static int GRID_COLUMN, GRID_WIDTH, GRID_HEIGHT, GRID_DATA_START, GRID_DATA_END;
	/**
	 * UIFactory.typeGrid uses GRID_COLUMN2 for flag "1" and GRID_COLUMN3 for anything else.
	 */
	public static int GRID_COLUMN2 = 2, GRID_WIDTH2 = 200, GRID_HEIGHT2 = 200;
	public static int GRID_COLUMN3 = 3, GRID_WIDTH3 = 200, GRID_HEIGHT3 = 200;
	public static int GALLERY_3D_WIDTH = 3, GALLERY_3D_HEIGHT = 4;
	public static int[] MULTI_GRID_COLUMN, MULTI_GRID_WIDTH, MULTI_GRID_HEIGHT, MULTI_GRID_START, MULTI_GRID_END,
			MULTI_GRID_HORIZONTAL_SPACING_ARRAY, MULTI_GRID_VERTICAL_SPACING_ARRAY, SPECIAL_POS_ARRAY;
	public static float[] MULTI_GRID_TOTAL_SCALE;

	public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON, LISTVIEW_HAS_DIFFERENT_BG, LISTVIEW_HAS_DIVIDER,
			LIST_HAS_COLUMN_TITLE;
	public static String[] LISTVIEW_HAS_DIFFERENT_BG_TYPE_ARRAY, LISTVIEW_HAS_ICON_TYPE_ARRAY = {},
			LIST_HAS_DIVIDER_TYPE_ARRAY, SEARCH_TYPE_ARRAY, PRO_LISTSON_TJ_CHID_ARRAY;

	/** The adapter the list screen uses for each type of channel. */
	public static Class<? extends TsouAdapter> ADAPTER_NEWS, ADAPTER_BLOG, ADAPTER_COMPANY, ADAPTER_GROUP,
			ADAPTER_IMAGE, ADAPTER_NEEDS, ADAPTER_PRODUCT, ADAPTER_SHOW, ADAPTER_TXT_TOP;
	/** The view the home shows for HomePart.OTHER. */
	public static Class<? extends BaseView> VIEW_OTHER;
}
