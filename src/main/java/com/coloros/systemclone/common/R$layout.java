package com.coloros.systemclone.common;

/**
 * appbar_with_divider_layout is also a key in both DataBinderMapperImpl maps.
 */
public final class R$layout {

    public static final int activity_about_privacy = 2131492892;

    public static final int color_preference_list_fragment = 2131492899;

    public static final int color_preference_tips = 2131492900;

    public static final int appbar_with_divider_layout = 2131492896;

    public static final int main_page_about_privacy = 2131493083;

    private R$layout() {
    }
}
