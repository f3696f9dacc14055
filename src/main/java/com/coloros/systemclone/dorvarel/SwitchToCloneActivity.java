/*
 * Handles each launch of this entry. When the platform package is enabled, it either disables its
 * own component or asks SystemCloneUserManager to switch users, and onResume then closes the
 * activity without animation.
 */
package com.coloros.systemclone.dorvarel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.coloros.systemclone.common.activity.BaseActivity;

import app.clone.util.IntentUtils;
import app.clone.util.PackageUtils;
import app.clone.util.SystemCloneLog;
import app.clone.util.SystemCloneUserManager;

/**
 * The owner's launcher entry into the clone space, twin of SwitchToOwnerActivity: it hides its own
 * entry or asks to switch to the clone user, then closes itself in onResume.
 */
public class SwitchToCloneActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before the intent is read, so with the platform package disabled neither
        // branch runs, but onResume still finishes the activity.
        if (!PackageUtils.isAppEnabled(this, "com.oplus.appplatform")) {
            SystemCloneLog.debug("SwitchToCloneActivity", "AppPlatform is disabled,return");
            return;
        }
        Intent intent = getIntent();
        // Only this exact action disables the component; any other action goes to the user switch.
        if ("coloros.intent.action.systemclone.REMOVE_ICON".equals(IntentUtils.getIntentAction(intent))) {
            PackageUtils.setComponentEnabled(this, SwitchToCloneActivity.class,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        } else {
            SystemCloneUserManager.switchToCloneUser(this,
                    result -> {
                        SystemCloneLog.debug("SwitchToCloneActivity", "switchCloneUser result: " + result);
                        // The callback only logs the result.
                        return null;
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity stays open while the inherited permission dialog is showing; a zero
        // transition closes it without animation.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
