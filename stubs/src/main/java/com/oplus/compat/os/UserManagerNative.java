// Stand-in for the phone maker's compat user manager (older releases): works on the shared user table.
package com.oplus.compat.os;

import android.content.Context;
import android.content.pm.UserInfo;

import com.oplus.multiuser.OplusMultiUserManager;

public final class UserManagerNative {
    private UserManagerNative() {
    }

    public static boolean canAddMoreUsers() {
        return OplusMultiUserManager.getInstance().canAddMoreUsers();
    }

    public static UserInfo createUser(Context context, String name, int flags) {
        return OplusMultiUserManager.getInstance().createUser(name, flags);
    }

    public static boolean removeUser(Context context, int userId) {
        return OplusMultiUserManager.getInstance().removeUser(userId);
    }
}
