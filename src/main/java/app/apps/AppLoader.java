package app.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.clone.util.SystemCloneUserManager;
import app.pinyin.PinyinSource;
import app.task.DataInitObserver;
import app.task.DataTransferObserver;
import app.task.DataTransferTask;
import app.task.TaskItem;
import app.task.TaskRunner;
import manager.TransferManager;

/** The owner's own (non-system) apps that the clone user lacks, in pinyin order; a transfer installs them there. */
public class AppLoader extends DataTransferTask {

    public AppLoader(Context context, int direction, DataInitObserver initObserver, DataTransferObserver transferObserver) {
        super(context, 5, direction, initObserver, transferObserver);
    }

    @Override
    public ArrayList<TaskItem> loadDataItems() {
        PackageManager pm = context.getPackageManager();
        com.oplus.wrapper.content.pm.PackageManager users = new com.oplus.wrapper.content.pm.PackageManager(context);
        int cloneUserId = SystemCloneUserManager.getSystemCloneUserId();
        ArrayList<TaskItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())
                    || users.isPackageInstalledForUser(info.packageName, cloneUserId)) {
                continue;
            }
            AppItem app = new AppItem();
            app.packageName = info.packageName;
            app.text = String.valueOf(pm.getApplicationLabel(info));
            app.icon = pm.getApplicationIcon(info);
            apps.add(app);
        }
        PinyinSource.sort(apps);
        return apps;
    }

    @Override
    public void prepareTransfer(HashMap<Integer, TaskItem> items) {
    }

    @Override
    public void transferItems(HashMap<Integer, TaskItem> items, TaskRunner runner, DataTransferObserver observer) {
        TransferManager.getInstance().installApps(context, items, runner, observer);
    }
}
