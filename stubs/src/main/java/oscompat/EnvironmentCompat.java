// Stand-in for the phone maker's compat Environment (older releases): per-user storage roots.
package oscompat;

import com.oplus.wrapper.os.Environment;

import java.io.File;

public final class EnvironmentCompat {
    private EnvironmentCompat() {
    }

    public static class UserEnvironmentCompat {
        private final Environment.UserEnvironment environment;

        public UserEnvironmentCompat(int userId) {
            environment = new Environment.UserEnvironment(userId);
        }

        public File getExternalStorageDirectory() {
            return environment.getExternalStorageDirectory();
        }
    }
}
