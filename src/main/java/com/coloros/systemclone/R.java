package com.coloros.systemclone;

public final class R {
    public static final class anim {
        public static final int pwd_open_enter_anim = 2130968678;

        private anim() {
        }
    }

    /**
     * String resource ids as int constants; the private constructor prevents instances.
     */
    public static final class string {
        public static final int color_support_value = 2131820631;
        public static final int osdk_security_code = 2131820839;
        public static final int permission_key = 2131820899;
        public static final int sysclone_common_system_error = 2131821031;

        private string() {
        }
    }

    private R() {
    }
}
