// Stand-in for the phone maker's compat activity manager (API 34 on an older framework): user start and switch.
package activitymanagercompat;

import android.app.OplusActivityManager;

public final class UserCompat {
    private UserCompat() {
    }

    public static boolean startUserInBackground(int userId) {
        return new OplusActivityManager().startUserInBackground(userId);
    }

    public static boolean switchUser(int userId) {
        return new OplusActivityManager().switchUser(userId);
    }
}
