/*
 * Tests how the launcher entry routes each user. For the owner it starts the creation flow or the
 * owner entry, depending on whether a locked clone user exists. For the clone user it starts the
 * clone space, and any other user gets an error toast; each route finishes the entry page. Two
 * blockers stop routing: sell mode shows a single exit dialog, and a disabled
 * TestDevice.APP_PLATFORM package shows permissionDialog, which is checked again on every start.
 * Orientation follows the fold state only on fold devices, and each test starts from
 * TestDevice.reset, which returns the application context.
 */
package com.coloros.systemclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.os.OplusLockPatternUtils;

import fold.FoldDeviceChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = TestDevice.reset();
    }

    /**
     * An explicit launcher intent, the same action and category the home screen sends.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.coloros.systemclone", MainActivity.class.getName());
    }

    /**
     * Returns the class name of the activity the page started, or null when it started none.
     */
    private String nextStarted(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void ownerIsRoutedToCreationOrEntry() {
        // With only the owner and no clone user, the creation activity is started.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertEquals("com.coloros.systemclone.dorvarel.DorvaRelActivity", nextStarted(first));
        assertTrue(first.isFinishing());

        // the clone space counts as set up once the clone user has a lock
        OplusLockPatternUtils.setLock(TestDevice.addCloneUser(), DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, 4);
        // With a clone user that has a lock, the owner is sent to the entry page instead.
        MainActivity second = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertEquals("com.coloros.systemclone.dorvarel.OwnerEnterActivity", nextStarted(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void cloneUserOpensCloneSpaceWithEnterAnimationOnFirstEntry() {
        OplusMultiUserManager.setCurrentUserId(TestDevice.addCloneUser());
        MainActivity plain = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertEquals("com.coloros.systemclone.clonespace.ui.CloneSpaceActivity", nextStarted(plain));
        // Robolectric reports -1 when no transition was requested, so a plain entry uses no enter
        // animation.
        assertEquals(-1, shadowOf(plain).getPendingTransitionEnterAnimationResourceId());

        MainActivity first = Robolectric.buildActivity(MainActivity.class,
                launcher().putExtra("first_enter_clone_space", true)).setup().get();
        assertEquals("com.coloros.systemclone.clonespace.ui.CloneSpaceActivity", nextStarted(first));
        // The first_enter_clone_space extra makes the page request the open animation before it
        // finishes.
        assertEquals(R.anim.pwd_open_enter_anim, shadowOf(first).getPendingTransitionEnterAnimationResourceId());
        assertTrue(first.isFinishing());
    }

    @Test
    public void neitherUserShowsErrorAndFinishes() {
        // A user created here is neither the owner nor the clone user.
        int other = OplusMultiUserManager.getInstance().createUser("guest", 0).id;
        OplusMultiUserManager.setCurrentUserId(other);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertNull(nextStarted(activity));
        assertEquals(app.getString(R.string.sysclone_common_system_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sellModeShowsOneExitDialogThatFinishes() {
        TestDevice.setSellMode(true);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        MainActivity activity = controller.get();
        assertNull(nextStarted(activity));
        // Exactly one dialog was shown, and no activity was started.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app.getString(com.coloros.systemclone.dorvarel.R.string.owner_dialog_msg_function_not_support), title.getText().toString());
        assertEquals(app.getString(com.coloros.systemclone.common.R.string.sysclone_common_close),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Pausing and resuming neither shows a second dialog nor finishes the page; only a
        // dismissal does.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The dismissal callback runs from the main looper, so the page finishes only after it is
        // idled.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disabledAppPlatformAsksToEnableIt() {
        TestDevice.installAppPlatform(false);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        MainActivity activity = controller.get();
        assertNull(nextStarted(activity));
        // permissionDialog is read from the activity directly, since the activity keeps that same
        // dialog across restarts.
        AlertDialog dialog = activity.permissionDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertTrue(title.getText().toString().contains("App Platform"));

        // enabled again: the next start dismisses the dialog
        TestDevice.installAppPlatform(true);
        // stop, restart and start run onRestart and onStart again, where the package's state is
        // checked afresh.
        controller.stop().restart().start();
        assertFalse(dialog.isShowing());

        // the positive button opens the platform's details and finishes
        TestDevice.installAppPlatform(false);
        controller.stop().restart().start();
        assertTrue(dialog.isShowing());
        // The positive button opens the package's application details settings and finishes the
        // page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + TestDevice.APP_PLATFORM, details.getDataString());
        assertTrue(activity.isFinishing());

        // A fresh page shows the dialog again; its negative button finishes without starting
        // anything.
        MainActivity other = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        other.permissionDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void orientationFollowsTheFoldOnlyOnFoldDevices() {
        MainActivity phone = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // On a non-fold device the orientation stays portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.getRequestedOrientation());

        FoldDeviceChecker.setFoldDevice(true);
        FoldDeviceChecker.setFoldStatus(1);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        // On a fold device with fold status 1 the page allows user rotation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, controller.get().getRequestedOrientation());
        // Fold status 0 returns the page to portrait without any new lifecycle step.
        FoldDeviceChecker.setFoldStatus(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        controller.destroy();
    }
}
