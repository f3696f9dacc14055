// Stand-in for the phone maker's UserHandle wrapper: the current user of the shared user table.
package com.oplus.wrapper.os;

import com.oplus.multiuser.OplusMultiUserManager;

public final class UserHandle {
    public static final int USER_SYSTEM = 0;
    public static final android.os.UserHandle OWNER = android.os.UserHandle.of(USER_SYSTEM);

    private UserHandle() {
    }

    /** The user the app runs in: the device's current user. */
    public static int myUserId() {
        // Android derives this from the process uid instead.
        return OplusMultiUserManager.getCurrentUserId();
    }
}
