/*
 * Copies this app's drawable resource ids into the shared static fields of TsouRescourse.drawable.
 * initResource is the entry point, and all it does is call initDrawable.
 */
package com.sylavik.config;

import com.sylavik.huabeiwuliuwang.fhm.ui.R;

import tsou.lib.config.TsouRescourse;

public class AppResource {

    /**
     * 初始化资源文件
     */
    public static void initResource() {
        initDrawable();
    }

    /**
     * 初始化图片资源
     */
    private static void initDrawable() {
        TsouRescourse.drawable.MENU_BG = -1;
        TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;

        TsouRescourse.drawable.bg_body = R.drawable.bg_body;
        TsouRescourse.drawable.bg_inbody = R.drawable.bg_inbody;
        // Taken from the library's own R class, unlike the app R used for the other entries.
        TsouRescourse.drawable.bg_head_small = tsou.lib.R.drawable.bg_header_small;

        TsouRescourse.drawable.GUARD_ARRAY = new int[]{ R.drawable.guide1,
                R.drawable.guide2};
    }
}
