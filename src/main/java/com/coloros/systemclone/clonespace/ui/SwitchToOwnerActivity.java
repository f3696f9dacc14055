/*
 * Serves as a short-lived entry point that either disables its own component or asks to switch to
 * the owner user, then closes itself. onCreate first checks that the com.oplus.appplatform package
 * is enabled; if it is not, it logs and returns without acting. The REMOVE_ICON action decides
 * between disabling and switching. onResume finishes the activity unless the inherited permission
 * dialog is showing.
 */
package com.coloros.systemclone.clonespace.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.coloros.systemclone.common.activity.BaseActivity;

import app.clone.util.IntentUtils;
import app.clone.util.PackageUtils;
import app.clone.util.SystemCloneLog;
import app.clone.util.SystemCloneUserManager;

public class SwitchToOwnerActivity extends BaseActivity {

    public static final int OWNER_USER_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PackageUtils.isAppEnabled(this, "com.oplus.appplatform")) {
            SystemCloneLog.debug("SwitchToOwnerActivity", "AppPlatform is disabled,return");
            return;
        }
        Intent intent = getIntent();
        String startAction = IntentUtils.getIntentAction(intent);
        // This action disables this activity's own component instead of switching users.
        if ("coloros.intent.action.systemclone.REMOVE_ICON".equals(startAction)) {
            PackageUtils.setComponentEnabled(this, SwitchToOwnerActivity.class,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        } else {
            // The callback only logs the switch result.
            SystemCloneUserManager.switchToOwnerUser(this,
                    result -> {
                        SystemCloneLog.debug("SwitchToOwnerActivity", "switchOwnerUser result: " + result);
                        return null;
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A permission dialog that is still showing keeps the activity open.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            finish();
            // 无动画退出
            overridePendingTransition(0, 0);
        }
    }
}
