package com.coloros.systemclone.clonespace;

/**
 * Array resource id; the private constructor keeps this class uninstantiable.
 */
public final class R$array {
    public static final int delete_system_clone_button_array = 2130903049;

    private R$array() {
    }
}
