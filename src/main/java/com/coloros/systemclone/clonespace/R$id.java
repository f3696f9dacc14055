package com.coloros.systemclone.clonespace;

/**
 * View id constants, looked up in inflated layouts; never instantiated.
 */
public final class R$id {
    public static final int delete_clone_user = 2131296486;
    public static final int fragment_container = 2131296556;

    private R$id() {
    }
}
