// Stand-in for the phone maker's framework version: its SDK level, settable by tests.
package com.oplus.os;

public final class OplusBuild {
    private OplusBuild() {
    }

    public static final class VERSION {
        /** The maker's framework level; by default that of the platform it runs on. */
        public static int SDK_VERSION = android.os.Build.VERSION.SDK_INT;

        private VERSION() {
        }
    }
}
