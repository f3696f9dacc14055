/*
 * Robolectric tests for SwitchToOwnerActivity launched inside the clone user. A MAIN intent
 * switches the current user back to user 0 and finishes. The REMOVE_ICON action instead disables
 * the activity's own component and stays on the clone. With the app platform disabled, the user is
 * left unchanged and the activity stays open with its permission dialog up. setUp re-enables the
 * component before each test because the remove-icon case disables it.
 */
package com.coloros.systemclone.clonespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.clonespace.ui.SwitchToOwnerActivity;
import com.oplus.multiuser.OplusMultiUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchToOwnerActivityTest {
    private Context app;
    private int clone;
    /**
     * This names the activity under the app package so its enabled state can be set and read
     * through the package manager.
     */
    private final ComponentName self = new ComponentName("com.coloros.systemclone", SwitchToOwnerActivity.class.getName());

    @Before
    public void setUp() {
        app = TestDevice.reset();
        clone = TestDevice.addCloneUser();
        OplusMultiUserManager.setCurrentUserId(clone);
        // The component is forced to enabled, so the remove-icon test sees a real change to
        // disabled.
        app.getPackageManager().setComponentEnabledSetting(self, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
    }

    private SwitchToOwnerActivity launch(Intent intent) {
        SwitchToOwnerActivity activity = Robolectric.buildActivity(SwitchToOwnerActivity.class, intent).setup().get();
        // Every test reads the user id and finishing state only after TestDevice.settle has run
        // following setup.
        TestDevice.settle();
        return activity;
    }

    @Test
    public void iconSwitchesToOwnerAndCloses() {
        SwitchToOwnerActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(0, OplusMultiUserManager.getCurrentUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeIconDisablesItselfWithoutSwitching() {
        SwitchToOwnerActivity activity = launch(new Intent("coloros.intent.action.systemclone.REMOVE_ICON"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(self));
        assertEquals(clone, OplusMultiUserManager.getCurrentUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disabledAppPlatformOnlyAsksToEnableIt() {
        // installAppPlatform(false) makes the activity show its permissionDialog instead of
        // switching users or finishing.
        TestDevice.installAppPlatform(false);
        SwitchToOwnerActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(clone, OplusMultiUserManager.getCurrentUserId());
        assertTrue(activity.permissionDialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
