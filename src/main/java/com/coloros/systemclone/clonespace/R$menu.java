package com.coloros.systemclone.clonespace;

/**
 * Menu resource id for inflation; the class cannot be instantiated.
 */
public final class R$menu {
    public static final int menu_system_clone_setting = 2131623938;

    private R$menu() {
    }
}
