/*
 * Sets the static configuration fields inherited from TsouConfig for this shopping app in one
 * pass: boot splash and guide, home layout parts, bottom tabs, ad pager, grid and list layout, and
 * the adapter and view classes to use for each content type. The assignments run top to bottom, so
 * where a field is set twice the later value is the one that stays. Code that reads these fields
 * only sees these values after initConstants has run.
 */
package com.sylavik.config;

import android.view.Gravity;

import com.sylavik.adapter.BlogAdapter;
import com.sylavik.adapter.CompanyAdapter;
import com.sylavik.adapter.GroupAdapter;
import com.sylavik.adapter.ImageAdapter;
import com.sylavik.adapter.NeedsAdapter;
import com.sylavik.adapter.NewsListAdapter;
import com.sylavik.adapter.ProductAdapter;
import com.sylavik.adapter.ShowAdapter;
import com.sylavik.adapter.TxtTopAdapter;
import com.sylavik.widget.OtherView;

import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;

public class AppConfig extends TsouConfig {

    /**
     * 初始化各种静态变量值 其中包括底部菜单，标准边距,产品列表广告等等
     */
    public static void initConstants() {
        /*********************************
         * Begin of APP
         *********************************/
        APP_CATEGORY = Category.SHOPPING;
        BOOT_NEED_SPLASH = true;
        BOOT_NEED_GUIDE = true;
        BOOT_SPLASH_TIME = 3000;
        BOOT_HAS_MULTI_SPLASH = false;
        BOOT_SPLASH_MULTI_NUM = 3;

        /*********************************
         * Begin of HOME
         *********************************/
        HOME_DEFINED_TYPE = new HomePart[]{HomePart.OTHER};

        /*********************************
         * Begin of Bottom Tab
         *********************************/
        TAB_BOTTOM_TYPE = new BottomType[]{
                BottomType.HOME, BottomType.SEARCH, BottomType.MAP,
                BottomType.PERSEONAL, BottomType.MORE};

        /*********************************
         * Begin of Special Position
         *********************************/
        USER_TYPE_NEED_TO_SCROLL = new HomePart[]{HomePart.LIST, HomePart.MENU, HomePart.PAGER};

        //公司
        APP_CID = "1889";
        APP_SHARE_URL_INDENT = "jlAUFV";

        IS_UPDATE = true;
        NEEDS_SEPARATE = false;
        BOOT_HAS_MULTI_SPLASH = false;
        BOOT_SPLASH_MULTI_NUM = 3;
        // Overrides the 3000 set at the top, so the splash time ends at 4000, while
        // BOOT_HAS_MULTI_SPLASH and its count are set again to the same values.
        BOOT_SPLASH_TIME = 4000;

        HOME_IS_WEATHER_FIXED = false;
        // Set back to false further down, so once this method returns the home page has no
        // weather.
        HOME_HAS_WEATHER = true;
        HOME_HAS_TITLE_BAR = false;
        HOME_INCLUDE_SEARCH = false;
        HOME_HAS_BOTTOM_TAB = true;
        HOME_HAS_EXTRA_TOP = false;
        TAB_HAS_TOP = false;
        TAB_DEFAULT_CHECKED = BottomType.HOME;

        //为了记录底部tab的高	
        TAB_WIDTH = 160;
        TAB_HEIGHT = 116;

        AD_HAS_TITLE = false;
        // The bitwise OR of the two Gravity flags places the ad indicator points at the bottom
        // edge, centred horizontally.
        AD_POINTS_POSITION = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        AD_AUTO_SCROLL = true;

        HOME_HAS_WEATHER = false;
        HOME_WEATHER_CLICKEABLE = false;
        PAGER_IS_SHOW_POINT = false;

        HORIZONTAL_NUM = 5;
        HORIZONTAL_MARGIN = 0;
        VERTICAL_SHOW_TYPE = 2;
        METRO_HAS_TEXT_SHOW = false;
        GRID_HAS_TITLE = false;
        // Later replaced by 2, so the final grid column count is 2, not 4.
        GRID_COLUMN = 4;
        GRID_WIDTH = 151;
        GRID_HEIGHT = 179;
        GRID_DATA_START = 0;
        GRID_DATA_END = -1;
        LISTVIEW_HAS_BG_INCLUDE_ICON = false;
        LISTVIEW_HAS_DIFFERENT_BG = false;
        LISTVIEW_HAS_DIFFERENT_BG_TYPE_ARRAY = null;
        LISTVIEW_HAS_DIVIDER = true;
        SEARCH_TYPE_ARRAY = new String[]{TypeConstant.NEEDS};
        // A one-element array whose only entry is Java's default int value of 0.
        SPECIAL_POS_ARRAY = new int[1];
        ADAPTER_PRODUCT = ProductAdapter.class;
        AD_SIZE = 10;
        LIST_HAS_COLUMN_TITLE = false;
        // With multi-grid turned off, all the multi-grid arrays below are left empty.
        MULTI_GRID = false;
        MULTI_GRID_COLUMN = new int[]{};
        MULTI_GRID_WIDTH = new int[]{};
        MULTI_GRID_HEIGHT = new int[]{};
        MULTI_GRID_START = new int[]{};
        MULTI_GRID_END = new int[]{};
        MULTI_GRID_TOTAL_SCALE = new float[]{};
        MULTI_GRID_HORIZONTAL_SPACING_ARRAY = new int[]{};
        MULTI_GRID_VERTICAL_SPACING_ARRAY = new int[]{};

        ADAPTER_NEWS = NewsListAdapter.class;
        ADAPTER_BLOG = BlogAdapter.class;
        ADAPTER_COMPANY = CompanyAdapter.class;
        ADAPTER_GROUP = GroupAdapter.class;
        ADAPTER_IMAGE = ImageAdapter.class;
        VIEW_OTHER = OtherView.class;
        ADAPTER_NEEDS = NeedsAdapter.class;
        ADAPTER_SHOW = ShowAdapter.class;
        LIST_HAS_DIVIDER_TYPE_ARRAY = new String[]{TypeConstant.COMPANY};
        PAGER_COUNT = 2;
        // Overrides the earlier GRID_COLUMN of 4.
        GRID_COLUMN = 2;
        AD_NAV_ABLE = false;
        ADAPTER_TXT_TOP = TxtTopAdapter.class;

        SEARCH_SHOW_TYPE = 0;

        PRO_LISTSON_TJ_CHID_ARRAY = new String[]{"69717"};

        TJ_LEVEL = 1;
        HAS_BOOK = false;
        GRID_WIDTH2 = 200;
        GRID_HEIGHT2 = 200;

    }

}
