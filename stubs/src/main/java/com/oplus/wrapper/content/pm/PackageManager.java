// Stand-in for the phone maker's package manager wrapper: installs for another user an app that the device already holds.
package com.oplus.wrapper.content.pm;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PackageManager {
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_FAILED_INVALID_URI = -3;

    /** "userId:packageName" of the apps installed for a user other than the owner. */
    private static final Set<String> installed = new HashSet<>();
    private final Context context;

    public PackageManager(Context context) {
        this.context = context;
    }

    /** Fails for a package that the device does not hold. */
    public int installExistingPackageAsUser(String packageName, int userId) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return INSTALL_FAILED_INVALID_URI;
        }
        synchronized (installed) {
            installed.add(userId + ":" + packageName);
        }
        return INSTALL_SUCCEEDED;
    }

    public boolean isPackageInstalledForUser(String packageName, int userId) {
        synchronized (installed) {
            return installed.contains(userId + ":" + packageName);
        }
    }

    /** Device setup: no app installed for any other user. */
    public static void reset() {
        synchronized (installed) {
            installed.clear();
        }
    }
}
