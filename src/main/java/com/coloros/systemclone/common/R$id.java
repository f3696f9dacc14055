package com.coloros.systemclone.common;

/**
 * View ids for findViewById and layout references. A lookup returns the first match, so an id
 * repeated within one layout is ambiguous.
 */
public final class R$id {

    public static final int appBarLayout = 2131296344;

    public static final int assignment = 2131296349;

    public static final int cl_container = 2131296410;

    public static final int color_preference = 2131296421;

    public static final int divider_line = 2131296504;

    public static final int download = 2131296505;

    public static final int ic_tips = 2131296579;

    public static final int privacy_text_title = 2131296803;

    public static final int scrollview = 2131296861;

    public static final int settings_content = 2131296891;

    public static final int title_container = 2131297003;

    public static final int toolbar = 2131297008;

    public static final int tv_address = 2131297024;

    public static final int tv_brand_contact_us = 2131297025;

    public static final int tv_brand_main = 2131297026;

    public static final int tv_company = 2131297027;

    public static final int tv_effective_time = 2131297030;

    public static final int tv_post_code = 2131297034;

    public static final int tv_protocal_text_1 = 2131297035;

    public static final int tv_protocal_text_2 = 2131297036;

    public static final int tv_update_time = 2131297043;

    private R$id() {
    }
}
