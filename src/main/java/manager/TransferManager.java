/*
 * A process-wide singleton that installs the selected apps one after another and reports through a
 * DataTransferObserver. installApps stores its runner in a volatile field so that cancelTransfer
 * sees it from another thread. The stop is only noticed between apps, never during an install.
 */
package manager;

import android.content.Context;

import com.oplus.wrapper.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.apps.AppItem;
import app.clone.util.SystemCloneUserManager;
import app.task.DataTransferObserver;
import app.task.TaskItem;
import app.task.TaskRunner;

/** Installs the owner's apps for the clone user, one at a time; the running install can be cancelled. */
public class TransferManager {
    private static final TransferManager INSTANCE = new TransferManager();
    private volatile TaskRunner running;

    public static TransferManager getInstance() {
        return INSTANCE;
    }

    /** Reports progress after each app; stops with code 1 once cancelled, with code 0 when an install fails. */
    public void installApps(Context context, HashMap<Integer, TaskItem> apps, TaskRunner runner, DataTransferObserver observer) {
        running = runner;
        PackageManager packageManager = new PackageManager(context);
        int userId = SystemCloneUserManager.getSystemCloneUserId();
        ArrayList<Integer> installed = new ArrayList<>();
        // The HashMap gives no set order, so apps install in no particular order. Each value must
        // be an AppItem for the cast below.
        for (Map.Entry<Integer, TaskItem> app : apps.entrySet()) {
            if (runner.isStopped()) {
                observer.onFailure(1, installed);
                return;
            }
            if (packageManager.installExistingPackageAsUser(((AppItem) app.getValue()).packageName, userId)
                    != PackageManager.INSTALL_SUCCEEDED) {
                observer.onFailure(0, installed);
                return;
            }
            installed.add(app.getKey());
            // Integer percent: with 3 apps it reports 33, 66, then 100.
            observer.onProgress(installed.size() * 100 / apps.size());
        }
        running = null;
        // An empty map reports no progress and succeeds with an empty list.
        observer.onSuccess(installed);
    }

    public void cancelTransfer(Context context) {
        TaskRunner runner = running;
        if (runner != null) {
            runner.stop();
        }
    }
}
