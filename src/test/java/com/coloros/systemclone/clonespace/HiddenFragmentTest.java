/*
 * Robolectric tests for the clone user's hidden-entrance page, which FragmentWrapperActivity opens
 * for the "hidden_fragment" action while the current user is a freshly added clone. Each test taps
 * the entrance row and answers the dialog that appears. It then checks both the global setting
 * system_clone_hide_entry and the row's checked state. Whether the clone has a lock decides which
 * dialog comes up: a confirm-to-hide dialog with a numeric lock, a cannot-hide dialog without one.
 * The helpers open, hidden and dialogTitled all assume setUp has already run.
 */
package com.coloros.systemclone.clonespace;

import static com.coloros.systemclone.clonespace.ClonePages.checked;
import static com.coloros.systemclone.clonespace.ClonePages.click;
import static com.coloros.systemclone.clonespace.ClonePages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.clonespace.ui.FragmentWrapperActivity;
import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.os.OplusLockPatternUtils;
import com.oplus.statistics.OplusTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HiddenFragmentTest {
    /**
     * The reset device context and the clone's user id are rebuilt before every test, so no
     * setting or lock carries over between tests.
     */
    private Context app;
    private int clone;

    @Before
    public void setUp() {
        app = TestDevice.reset();
        clone = TestDevice.addCloneUser();
        // Making the clone the current user shows the page from the clone's side, and the locks
        // set later are keyed by this same id.
        OplusMultiUserManager.setCurrentUserId(clone);
    }

    private FragmentWrapperActivity open() {
        // The "action" extra picks which fragment the wrapper hosts. setup() drives the activity
        // to resumed, so its rows can be clicked at once.
        Intent intent = new Intent(app, FragmentWrapperActivity.class).putExtra("action", "hidden_fragment");
        return Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup().get();
    }

    private int hidden() {
        // The default of 0 means an unset flag counts as shown. The tests expect 1 only after a
        // confirmed hide.
        return Settings.Global.getInt(app.getContentResolver(), "system_clone_hide_entry", 0);
    }

    private AlertDialog dialogTitled(int title) {
        // This takes the most recently created dialog, so it must be called right after the click
        // that opens it. It fails if that dialog is not showing or its title differs, and
        // otherwise returns it so a button can be pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app.getString(title), text.getText().toString());
        return dialog;
    }

    @Test
    public void hideAsksStoresAndReportsThenShowClears() {
        // A 4-digit numeric lock on the clone makes the confirm dialog appear instead of the
        // cannot-hide one.
        OplusLockPatternUtils.setLock(clone, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, 4);
        FragmentWrapperActivity activity = open();
        click(activity, R.string.clone_text_hidden_avatar_entrance);
        dialogTitled(R.string.clone_dialog_title_hidden_avatar_entrance)
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the button posted to the main looper before the setting and the row
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, hidden());
        assertTrue(checked(row(activity, R.string.clone_text_hidden_avatar_entrance)));
        // This reads the last recorded statistics event, so the hide must be the most recent
        // tracked action. Its state of 1 matches the stored flag.
        OplusTrack.Event event = OplusTrack.getEvents().get(OplusTrack.getEvents().size() - 1);
        assertEquals("event_hidden_state", event.eventId);
        assertEquals(1, event.fields.get("state"));

        // Tapping the checked row again shows the entrance with no dialog. The flag and the check
        // clear without any idling.
        click(activity, R.string.clone_text_hidden_avatar_entrance);
        assertEquals(0, hidden());
        assertFalse(checked(row(activity, R.string.clone_text_hidden_avatar_entrance)));
    }

    @Test
    public void cancelledOrUnlockedCloneKeepsEntranceShown() {
        FragmentWrapperActivity activity = open();
        click(activity, R.string.clone_text_hidden_avatar_entrance);
        // With no lock set, the cannot-hide dialog appears. Pressing its positive button still
        // leaves the flag at 0 and the row unchecked.
        dialogTitled(R.string.clone_dialog_title_cannot_hide_entrance)
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, hidden());
        assertFalse(checked(row(activity, R.string.clone_text_hidden_avatar_entrance)));

        // Once a lock exists, the confirm dialog comes instead, and its negative button also
        // leaves the entrance shown.
        OplusLockPatternUtils.setLock(clone, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, 4);
        click(activity, R.string.clone_text_hidden_avatar_entrance);
        dialogTitled(R.string.clone_dialog_title_hidden_avatar_entrance)
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, hidden());
        assertFalse(checked(row(activity, R.string.clone_text_hidden_avatar_entrance)));
    }
}
