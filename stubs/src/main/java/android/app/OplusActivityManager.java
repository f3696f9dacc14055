// Stand-in for the phone maker's activity manager: starts and switches users of the shared user table.
package android.app;

import com.oplus.multiuser.OplusMultiUserManager;

public class OplusActivityManager {
    public boolean startUserInBackground(int userId) {
        return OplusMultiUserManager.startUser(userId);
    }

    /** The target becomes the current user; false when no such user exists. */
    public boolean switchUser(int userId) {
        return OplusMultiUserManager.setCurrentUserId(userId);
    }
}
