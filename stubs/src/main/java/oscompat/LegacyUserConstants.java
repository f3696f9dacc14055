// Stand-in for the phone maker's compat user constants (older releases).
package oscompat;

import com.oplus.wrapper.os.UserHandle;

public final class LegacyUserConstants {
    public static final int USER_SYSTEM = UserHandle.USER_SYSTEM;
    public static final android.os.UserHandle OWNER = UserHandle.OWNER;

    private LegacyUserConstants() {
    }

    public static int getCurrentUserId() {
        return UserHandle.myUserId();
    }
}
