// Stand-in for the phone maker's Environment wrapper: per-user storage roots.
package com.oplus.wrapper.os;

import java.io.File;

public final class Environment {
    private Environment() {
    }

    public static class UserEnvironment {
        private final int userId;

        public UserEnvironment(int userId) {
            this.userId = userId;
        }

        /** The user's shared storage root, /storage/emulated/<userId>. */
        public File getExternalStorageDirectory() {
            return new File("/storage/emulated/" + userId);
        }
    }
}
