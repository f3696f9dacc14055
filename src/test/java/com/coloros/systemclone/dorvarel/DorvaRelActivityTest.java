/*
 * Robolectric tests for DorvaRelActivity, the owner-side flow that creates the clone user, run on
 * a 400x900dp portrait screen. The activity shows one guide page at a time in guide_frame, from
 * CreateCloneGuideFragment through CreatingGuideFragment, SetClonePwdFragment and
 * AddFingerprintFragment to CloneSuccessFragment. Each test clicks the page's button, answers
 * dialogs, and feeds back results for the settings screens started for a result. The statement
 * panel only governs the first launch; startAgreed skips it so other tests begin on the guide.
 * Lock state comes from OplusLockPatternUtils for user 0 and the clone, and room for users from
 * OplusMultiUserManager.setMaxUsers.
 */
package com.coloros.systemclone.dorvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.content.res.Configuration;
import android.view.Gravity;
import android.hardware.fingerprint.OplusFingerprint;
import android.hardware.fingerprint.OplusMultiUserFingerprintManager;
import android.widget.Button;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.coloros.systemclone.TestDevice;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.os.OplusLockPatternUtils;
import com.oplus.wrapper.content.pm.IPackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.privacy.StatementHelper;
import app.clone.util.PasswordUtils;
import app.clone.util.SystemCloneFeatures;
import app.clone.util.SystemCloneUserManager;
import eventbus.EventBus;
import fold.FoldDeviceChecker;
import guide.AddFingerprintFragment;
import guide.CloneSuccessFragment;
import guide.CreateCloneGuideFragment;
import guide.CreatingGuideFragment;
import guide.SetClonePwdFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class DorvaRelActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = TestDevice.reset();
    }

    private static Fragment page(DorvaRelActivity activity) {
        // This returns whatever page is in the frame now. Callers run pending fragment
        // transactions first, as button and answer do.
        return activity.getSupportFragmentManager().findFragmentById(R.id.guide_frame);
    }

    /** The first view under root showing this text, or null. */
    static View withText(View root, CharSequence text) {
        // This is a depth-first search that compares plain strings, so styling and spans do not
        // affect the match. It returns the first matching TextView in child order.
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        // Asserting non-null first turns a missing view into a clear failure. Idling afterwards
        // runs whatever the click posted, such as page changes or new dialogs.
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstUseShowsGuideAndStatement() {
        ActivityController<DorvaRelActivity> controller = Robolectric.buildActivity(DorvaRelActivity.class).setup();
        DorvaRelActivity activity = controller.get();
        View guide = page(activity).requireView();
        assertTrue(page(activity) instanceof CreateCloneGuideFragment);
        View button = guide.findViewById(R.id.button);
        assertEquals(app.getString(R.string.owner_btn_create_clone), ((TextView) button).getText().toString());

        // the statement panel covers the guide; Disagree brings the restricted statement
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // While the panel is up, the guide's list is hidden. It only becomes visible once the
        // statement is agreed, as the end of this test checks.
        assertEquals(View.GONE, guide.findViewById(R.id.recyclerView).getVisibility());
        click(withText(panel.getWindow().getDecorView(),
                app.getString(com.coloros.systemclone.common.R.string.statements_common_disagree)));
        assertFalse(panel.isShowing());
        // The test idles 400 ms of looper time, not just pending work, before checking the app
        // name, the animation drawable and the restricted dialog.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNotNull(withText(guide, app.getString(com.coloros.systemclone.common.R.string.sysclone_app_name)));
        assertNotNull(((EffectiveAnimationView) guide.findViewById(R.id.animation_view)).getDrawable());
        AlertDialog restricted = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restricted.isShowing());

        // its privacy link opens the privacy page and the guide stays
        TextView message = restricted.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The first ClickableSpan in the restricted message is the privacy link. Clicking it
        // starts PrivacyPolicyActivity without finishing this activity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        ShadowLooper.idleMainLooper();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.coloros.systemclone.common.privacy.PrivacyPolicyActivity", privacy.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // back on the guide the restricted statement is asked again; Exit finishes
        controller.pause().resume();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        click(again.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());

        // next time Agree continues on the guide into the creation (no owner lock: the countdown dialog)
        DorvaRelActivity next = Robolectric.buildActivity(DorvaRelActivity.class).setup().get();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(com.coloros.systemclone.common.R.string.statements_common_ok)));
        assertEquals(View.VISIBLE, page(next).requireView().findViewById(R.id.recyclerView).getVisibility());
        assertFalse(StatementHelper.shouldShowStatement(app));
        AlertDialog countdown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.owner_dialog_title_set_main_pwd),
                ((TextView) countdown.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    private static View button(DorvaRelActivity activity) {
        // Running pending transactions first ensures the button belongs to the page now shown, not
        // to the page being replaced.
        activity.getSupportFragmentManager().executePendingTransactions();
        return page(activity).requireView().findViewById(R.id.button);
    }

    /** The screen the app started for a result: its request code and component. */
    private static Intent settings(DorvaRelActivity activity, int requestCode, String component) {
        // This pops the next started-for-result intent, so each call consumes one start and calls
        // must follow the order of the starts. A null component skips the class check.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        if (component != null) {
            assertEquals(component, started.intent.getComponent().getClassName());
        }
        return started.intent;
    }

    private static void answer(DorvaRelActivity activity, Intent intent, int resultCode) {
        // This delivers the result as if the settings screen had returned. It then runs the
        // fragment transactions the result triggers, so page() sees the next step.
        shadowOf(activity).receiveResult(intent, resultCode, null);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private DorvaRelActivity startAgreed() {
        // Setting the statement flag to false before building makes the activity open straight on
        // the guide, without the statement panel.
        StatementHelper.setStatementShown(app, false);
        return Robolectric.buildActivity(DorvaRelActivity.class).setup().get();
    }

    @Test
    public void createWithoutOwnerLockRunsToTheCloneSpace() {
        // The fingerprint feature is set before SystemCloneFeatures.init reads it. With an owner
        // fingerprint also enrolled, this run includes the AddFingerprintFragment step.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        SystemCloneFeatures.init(app);
        OplusMultiUserFingerprintManager.enroll(0, new OplusFingerprint("owner", 0, 1, 0, 0));
        DorvaRelActivity activity = startAgreed();
        click(button(activity));

        // the countdown: disabled until the count ends
        Button set = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(set.isEnabled());
        // Five seconds of looper time runs the count out. The positive button then becomes enabled
        // and reads owner_btn_setting.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(set.isEnabled());
        assertEquals(app.getString(R.string.owner_btn_setting), set.getText().toString());
        click(set);

        // Request 111 goes to the ChooseLockGeneric internal screen. The test sets a 6-digit owner
        // lock itself before answering OK, as that screen would.
        Intent ownerLock = settings(activity, 111, "com.android.settings.password.ChooseLockGeneric$InternalActivity");
        OplusLockPatternUtils.setLock(0, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, 6);
        answer(activity, ownerLock, Activity.RESULT_OK);
        assertTrue(page(activity) instanceof CreatingGuideFragment);
        // Creation runs behind CreatingGuideFragment. Settling lets it finish, leaving a clone
        // user id above 0 and moving on to SetClonePwdFragment.
        TestDevice.settle();
        int clone = SystemCloneUserManager.getSystemCloneUserId();
        assertTrue(clone > 0);
        assertTrue(page(activity) instanceof SetClonePwdFragment);

        click(button(activity));
        // Request 112 carries the clone's id under PasswordUtils' user-id key, so the lock is set
        // for the clone and not the owner.
        Intent cloneLock = settings(activity, 112, null);
        assertEquals(clone, cloneLock.getIntExtra(PasswordUtils.INSTANCE.getUserIdKey(), -1));
        OplusLockPatternUtils.setLock(clone, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, 6);
        answer(activity, cloneLock, Activity.RESULT_OK);
        assertTrue(page(activity) instanceof AddFingerprintFragment);

        click(button(activity));
        // Request 114 follows the fingerprint page. OK leads to the success page, whose button
        // switches the current user to the clone.
        answer(activity, settings(activity, 114, null), Activity.RESULT_OK);
        assertTrue(page(activity) instanceof CloneSuccessFragment);
        click(button(activity));
        TestDevice.settle();
        assertEquals(clone, OplusMultiUserManager.getCurrentUserId());
    }

    @Test
    public void createWithOwnerLockConfirmsIt() {
        // With an existing owner lock of SOMETHING quality, the create button asks to confirm it
        // through request 113 to ConfirmLockPattern instead of setting a new one.
        OplusLockPatternUtils.setLock(0, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING, 4);
        DorvaRelActivity activity = startAgreed();
        click(button(activity));
        String confirm = "com.android.settings.password.ConfirmLockPattern$InternalActivity";
        // Cancelling the confirmation stays on the first guide page and creates no user.
        // Confirming moves on to CreatingGuideFragment.
        answer(activity, settings(activity, 113, confirm), Activity.RESULT_CANCELED);
        assertTrue(page(activity) instanceof CreateCloneGuideFragment);
        assertFalse(SystemCloneUserManager.hasSystemCloneUser());

        click(button(activity));
        answer(activity, settings(activity, 113, confirm), Activity.RESULT_OK);
        assertTrue(page(activity) instanceof CreatingGuideFragment);
    }

    @Test
    public void noRoomForAnotherUserOpensUserSettings() {
        // With the user limit set to 1, the button shows the multi-user-full dialog instead of
        // starting creation.
        OplusMultiUserManager.setMaxUsers(1);
        DorvaRelActivity activity = startAgreed();
        click(button(activity));
        AlertDialog full = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.owner_dialog_title_multi_user_full),
                ((TextView) full.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(full.getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's positive button opens USER_SETTINGS, restricted to the com.android.settings
        // package.
        Intent users = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.USER_SETTINGS", users.getAction());
        assertEquals("com.android.settings", users.getPackage());
    }

    @Test
    public void failedOrShortCreationToastsAndShowsTheGuide() {
        OplusLockPatternUtils.setLock(0, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING, 4);
        DorvaRelActivity activity = startAgreed();
        click(button(activity));
        Intent confirm = settings(activity, 113, null);
        OplusMultiUserManager.setMaxUsers(1); // another user took the last place meanwhile
        answer(activity, confirm, Activity.RESULT_OK);
        TestDevice.settle();
        // A creation that fails after confirmation shows owner_toast_create_fail and returns to
        // the first guide page.
        assertEquals(app.getString(R.string.owner_toast_create_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(page(activity) instanceof CreateCloneGuideFragment);

        // Room is restored first, so this attempt can only fail on storage.
        OplusMultiUserManager.setMaxUsers(4);
        // Low storage gives a different toast but the same return to the guide, and still no clone
        // user.
        IPackageManager.Stub.setStorageLow(true);
        click(button(activity));
        answer(activity, settings(activity, 113, null), Activity.RESULT_OK);
        TestDevice.settle();
        assertEquals(app.getString(R.string.owner_toast_no_enough_space), ShadowToast.getTextOfLatestToast());
        assertTrue(page(activity) instanceof CreateCloneGuideFragment);
        assertFalse(SystemCloneUserManager.hasSystemCloneUser());
    }

    @Test
    public void leavingTheClonePasswordPageAsksAndReturnsToTheGuide() {
        OplusLockPatternUtils.setLock(0, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING, 4);
        // With a clone user already present, confirming lands on SetClonePwdFragment without any
        // settling.
        TestDevice.addCloneUser();
        DorvaRelActivity activity = startAgreed();
        click(button(activity));
        answer(activity, settings(activity, 113, null), Activity.RESULT_OK);
        assertTrue(page(activity) instanceof SetClonePwdFragment);

        COUIToolbar toolbar = page(activity).requireView().findViewById(com.coloros.systemclone.common.R.id.toolbar);
        // The page's cancel menu item asks before leaving, in a dialog placed at the bottom of the
        // window. Its neutral button returns to CreateCloneGuideFragment.
        toolbar.getMenu().performIdentifierAction(R.id.cancel, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Gravity.BOTTOM, exit.getWindow().getAttributes().gravity);
        click(exit.getButton(DialogInterface.BUTTON_NEUTRAL));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(activity) instanceof CreateCloneGuideFragment);
    }

    @Test
    public void shownDialogComesBackAfterConfigurationChange() {
        OplusMultiUserManager.setMaxUsers(1);
        StatementHelper.setStatementShown(app, false);
        ActivityController<DorvaRelActivity> controller = Robolectric.buildActivity(DorvaRelActivity.class).setup();
        click(button(controller.get()));
        // getDialog exposes the activity's current dialog, so the instances before and after the
        // change can be compared.
        AlertDialog shown = controller.get().getDialog();
        assertTrue(shown.isShowing());

        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // After the change, the old dialog must be gone and a different instance with the same
        // multi-user-full title must be showing.
        controller.configurationChange(landscape);
        AlertDialog again = controller.get().getDialog();
        assertFalse(shown.isShowing());
        assertTrue(again != shown && again.isShowing());
        assertEquals(app.getString(R.string.owner_dialog_title_multi_user_full),
                ((TextView) again.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void familyGuardDisablesCreationUntilTurnedOff() {
        shadowOf(app.getPackageManager()).installPackage(TestDevice.packageInfo("com.coloros.familyguard", null));
        // With the familyguard package installed, a nonzero oplus_system_family_defend shows the
        // top tips and disables the create button.
        Settings.System.putInt(app.getContentResolver(), "oplus_system_family_defend", 0x100);
        DorvaRelActivity activity = startAgreed();
        View tips = page(activity).requireView().findViewById(R.id.top_tips_container);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertFalse(button(activity).isEnabled());

        Settings.System.putInt(app.getContentResolver(), "oplus_system_family_defend", 0);
        // The test notifies the setting's URI by hand after writing 0. The page updates once the
        // looper is idled.
        app.getContentResolver().notifyChange(Settings.System.getUriFor("oplus_system_family_defend"), null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tips.getVisibility());
        assertTrue(button(activity).isEnabled());
        // the animation goes back to its first size and 80dp top margin
        View animation = page(activity).requireView().findViewById(R.id.animation_view);
        // With Robolectric's default mdpi density, one dp is one pixel, so 240 and 80 are read
        // straight from the layout params.
        assertEquals(240, animation.getLayoutParams().width);
        assertEquals(80, ((ViewGroup.MarginLayoutParams) animation.getLayoutParams()).topMargin);
    }

    @Test
    public void foldDeviceKeepsTheAnimationWithinANarrowScreen() {
        FoldDeviceChecker.setFoldDevice(true);
        DorvaRelActivity activity = startAgreed();
        View animation = page(activity).requireView().findViewById(R.id.animation_view);
        // With the fold flag set, the animation is 400 pixels wide, the screen's full width under
        // the 400dp qualifier.
        assertEquals(400, animation.getLayoutParams().width);
    }

    @Test
    public void statementCancelledThenLeftShowsNoDialogLaterAndLeavesTheBus() {
        ActivityController<DorvaRelActivity> controller = Robolectric.buildActivity(DorvaRelActivity.class).setup();
        // The activity is on the EventBus once set up. After the panel is cancelled and the
        // activity destroyed, it must be off the bus, and 400 ms of delayed work must leave no
        // dialog showing.
        assertTrue(EventBus.getInstance().isRegistered(controller.get()));
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(EventBus.getInstance().isRegistered(controller.get()));
    }
}
