// Stand-in for the phone maker's compat activity manager (older releases): user start and switch.
package activitymanagernative;

import android.app.OplusActivityManager;
import android.content.Context;

public final class LegacyUserSwitcher {
    private LegacyUserSwitcher() {
    }

    public static boolean startUserInBackground(int userId) {
        return new OplusActivityManager().startUserInBackground(userId);
    }

    public static boolean switchUser(Context context, int userId) {
        return new OplusActivityManager().switchUser(userId);
    }
}
