// Stand-in for the phone maker's compat user manager (API 34 on an older framework): the shared user table.
package multiusercompat;

import android.content.pm.UserInfo;

import com.oplus.multiuser.OplusMultiUserManager;

public final class LegacyUserManager {
    private LegacyUserManager() {
    }

    public static boolean canAddMoreUsers() {
        return OplusMultiUserManager.getInstance().canAddMoreUsers();
    }

    public static UserInfo createUser(String name, int flags) {
        return OplusMultiUserManager.getInstance().createUser(name, flags);
    }

    public static boolean removeUser(int userId) {
        return OplusMultiUserManager.getInstance().removeUser(userId);
    }
}
