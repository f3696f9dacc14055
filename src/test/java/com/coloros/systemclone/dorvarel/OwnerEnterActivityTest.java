/*
 * Drives the owner-side enter page and the launcher icon activity under Robolectric, against the
 * device that TestDevice sets up. Before each test, setUp resets the device, adds a clone user
 * with a numeric lock and enables the SwitchToCloneActivity component. The tests then start
 * activities and check which user is current, whether the clone and its launcher entry survive,
 * and whether the activity finishes. The helpers find views inside the fragment held in
 * guide_frame and walk the delete flow through the toolbar menu and the confirm dialog. Tests call
 * TestDevice.settle and idle the main looper before asserting on results of work that clicks
 * started.
 */
package com.coloros.systemclone.dorvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.OplusFingerprint;
import android.hardware.fingerprint.OplusMultiUserFingerprintManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coloros.systemclone.TestDevice;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.os.OplusLockPatternUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.clone.util.SystemCloneUserManager;
import app.privacy.StatementHelper;
import guide.CloneEnterFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class OwnerEnterActivityTest {
    private Context app;
    private int clone;
    private ComponentName icon;

    /**
     * All fields are reassigned here before every test, so no test sees another test's clone id or
     * component state.
     */
    @Before
    public void setUp() {
        app = TestDevice.reset();
        StatementHelper.setStatementShown(app, false);
        clone = TestDevice.addCloneUser();
        // Only the clone user is locked here. The owner (user 0) gets a lock only in the test that
        // expects the lock confirmation screen, so the other tests run with no owner lock.
        OplusLockPatternUtils.setLock(clone, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, 6);
        icon = new ComponentName(app, SwitchToCloneActivity.class);
        // The launcher entry starts enabled so that tests can see deletion or REMOVE_ICON turn it
        // DISABLED, and a failed delete leave it ENABLED.
        app.getPackageManager().setComponentEnabledSetting(icon, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
    }

    private static OwnerEnterActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        // Running the pending fragment transactions afterwards makes sure the fragment in
        // guide_frame is attached with a view before view() looks it up.
        OwnerEnterActivity activity = Robolectric.buildActivity(OwnerEnterActivity.class).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static View view(OwnerEnterActivity activity, int id) {
        // Throws if guide_frame holds no fragment or its view is not created yet, so call it only
        // on an activity from start().
        return activity.getSupportFragmentManager().findFragmentById(R.id.guide_frame).requireView().findViewById(id);
    }

    private static AlertDialog confirmDelete(OwnerEnterActivity activity) {
        COUIToolbar toolbar = (COUIToolbar) view(activity, com.coloros.systemclone.common.R.id.toolbar);
        // Fires the delete menu item as if it were tapped, then idles the main looper so anything
        // the tap posted runs before the latest dialog is fetched.
        toolbar.getMenu().performIdentifierAction(R.id.delete_system_clone, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms that the latest dialog is the delete confirmation, by its message text, before
        // its positive button is pressed.
        assertEquals(app().getString(com.coloros.systemclone.common.R.string.clone_text_delete_system_clone_msg3),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts the delete. Idling again runs what the click queued, so
        // callers see either a lock confirmation request or the delete already under way.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return confirm;
    }

    /**
     * confirmDelete is static and cannot reach the app field, so it reads the application from
     * Robolectric instead.
     */
    private static Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void enterSwitchesToTheCloneAndIgnoresASecondQuickTap() throws InterruptedException {
        OwnerEnterActivity activity = start();
        TextView enter = (TextView) view(activity, R.id.button);
        assertEquals(app.getString(R.string.owner_btn_enter_clone), enter.getText().toString());
        Thread.sleep(500); // past any earlier tap's rapid-click window
        enter.performClick();
        // Polls at most 40 times at 5 ms each, about 200 ms in all, and stops early once the clone
        // is the current user.
        for (int i = 0; i < 40 && OplusMultiUserManager.getCurrentUserId() != clone; i++) {
            Thread.sleep(5); // the switch runs on the worker pool
        }
        assertEquals(clone, OplusMultiUserManager.getCurrentUserId());

        // Resets to the owner so that a second switch would be visible. The next tap comes within
        // about 200 ms of the first and must be ignored, leaving user 0 current.
        OplusMultiUserManager.setCurrentUserId(0);
        enter.performClick();
        TestDevice.settle();
        assertEquals(0, OplusMultiUserManager.getCurrentUserId());

        // the creation page opens the same enter page once the space is set up
        DorvaRelActivity creation = Robolectric.buildActivity(DorvaRelActivity.class).setup().get();
        assertTrue(creation.getSupportFragmentManager().findFragmentByTag("cloneEnterFragment") instanceof CloneEnterFragment);
    }

    @Test
    public void deleteConfirmsTheOwnerLockThenRemovesTheCloneSpace() {
        // Gives the owner a pattern-quality lock, so the delete must pass the lock confirmation
        // before anything is removed.
        OplusLockPatternUtils.setLock(0, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING, 4);
        // Enrolls one owner fingerprint. After the delete, the test expects the list of all of
        // user 0's fingerprints (group -1) to be empty.
        OplusMultiUserFingerprintManager.enroll(0, new OplusFingerprint("clone", 0, 2, 0, 0x10000000));
        OwnerEnterActivity activity = start();
        confirmDelete(activity);

        // The lock check is started for a result and targets the Settings pattern confirmation.
        // Feeding RESULT_OK back is what lets the delete go on.
        ShadowActivity.IntentForResult lock = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.settings.password.ConfirmLockPattern$InternalActivity",
                lock.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(lock.intent, Activity.RESULT_OK, null);
        // After the OK result, the newest dialog is the progress dialog, told apart by its
        // deleting text.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(com.coloros.systemclone.common.R.string.sysclone_common_deleting),
                ((TextView) progress.findViewById(com.support.dialog.R.id.progress_tips)).getText().toString());
        // Once work is settled, the clone user, the owner's fingerprints and the launcher entry
        // are all gone, yet the dialog and activity remain until the clock moves.
        TestDevice.settle();
        assertFalse(SystemCloneUserManager.hasSystemCloneUser());
        assertTrue(OplusMultiUserFingerprintManager.getInstance().getEnrolledFingerprints(0, -1).isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(icon));
        // shown at least a second
        assertTrue(progress.isShowing());
        assertFalse(activity.isFinishing());
        // Advancing the main looper by one second lets the held progress dialog close and the
        // activity finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(progress.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDeleteWithoutOwnerLockKeepsTheUser() {
        // Makes user removal fail. With no owner lock, no lock confirmation is started and the
        // delete runs straight after the confirm dialog.
        OplusMultiUserManager.setUserRemovalDisallowed(true);
        OwnerEnterActivity activity = start();
        confirmDelete(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        TestDevice.settle();
        // The one-second advance lets the failure path end. The clone and its enabled icon remain,
        // a failure toast is shown, and the activity still finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(SystemCloneUserManager.hasSystemCloneUser());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(icon));
        assertEquals(app.getString(R.string.owner_toast_delete_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesWhenTheEntranceIsHiddenOrThereIsNoClone() {
        // A value of 1 for this Settings.Global key makes the page finish on start. Clearing it
        // lets the page stay, and removing the clone user makes it finish again.
        Settings.Global.putInt(app.getContentResolver(), "system_clone_hide_entry", 1);
        assertTrue(start().isFinishing());
        Settings.Global.putInt(app.getContentResolver(), "system_clone_hide_entry", 0);
        assertFalse(start().isFinishing());
        OplusMultiUserManager.getInstance().removeUser(clone);
        assertTrue(start().isFinishing());
    }

    @Test
    public void launcherIconSwitchesOrRemovesItselfWhenThePlatformIsEnabled() {
        // A MAIN intent switches to the clone user and finishes the activity.
        SwitchToCloneActivity open = Robolectric.buildActivity(SwitchToCloneActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        TestDevice.settle();
        assertEquals(clone, OplusMultiUserManager.getCurrentUserId());
        assertTrue(open.isFinishing());

        OplusMultiUserManager.setCurrentUserId(0);
        // The REMOVE_ICON action disables the launcher component and leaves user 0 current.
        SwitchToCloneActivity remove = Robolectric.buildActivity(SwitchToCloneActivity.class,
                new Intent("coloros.intent.action.systemclone.REMOVE_ICON")).setup().get();
        TestDevice.settle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(icon));
        assertEquals(0, OplusMultiUserManager.getCurrentUserId());
        assertTrue(remove.isFinishing());

        // After installAppPlatform(false), a MAIN launch neither switches nor finishes, and shows
        // permissionDialog instead.
        TestDevice.installAppPlatform(false);
        SwitchToCloneActivity blocked = Robolectric.buildActivity(SwitchToCloneActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        TestDevice.settle();
        assertEquals(0, OplusMultiUserManager.getCurrentUserId());
        assertTrue(blocked.permissionDialog.isShowing());
        assertFalse(blocked.isFinishing());
    }
}
