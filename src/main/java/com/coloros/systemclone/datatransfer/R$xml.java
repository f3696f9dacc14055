package com.coloros.systemclone.datatransfer;

/**
 * XML resource ids; this class holds constants only and cannot be instantiated.
 */
public final class R$xml {

    public static final int prf_trans_type_list = 2132017154;

    private R$xml() {

    }
}
