/*
 * Holds compile-time constants for other code: the package name, short string keys, integer font
 * indices 0 to 2, line-spacing factors of 1.0, 1.3 and 1.6, and four mode codes.
 */
package com.pellera.english.kids.french.utils;

public class Constants {

    public static final String APP_PACKAGE = "com.pellera.english.kids.french";
    public static final String KEY_APP_LAUNCH_COUNT = "k_count";
    public static final String KEY_USER_TEXT_SIZE = "u_ts";
    public static final String KEY_USER_FONT = "u_f";
    public static final String KEY_USER_WARMNESS_ALPHA = "u_wa";
    public static final String KEY_USER_LINE_SPACING = "u_ls";
    public static final String KEY_SAVED_IDS = "u_c_ids";
    public static final String USER_CHAPTERS = "u_chapters";
    public static final float KEY_SINGLE_LINE_SPACING = 1.0f;
    public static final int KEY_FONT_ROBOTO = 0;
    public static final int KEY_FONT_ADVENT_PRO = 1;
    public static final int KEY_FONT_CURSIVE = 2;
    public static final float KEY_DOUBLE_LINE_SPACING = 1.3f;
    public static final float KEY_THREE_LINE_SPACING = 1.6f;
    /**
     * Mode codes are 1000 apart, so the four values are distinct and can't collide with the font
     * indices 0 to 2.
     */
    public static final int MODE_LEARN = 1000;
    public static final int MODE_WRITING = 2000;
    public static final int MODE_FIND_WORD = 3000;
    public static final int MODE_FIND_PICTURE = 4000;


}
