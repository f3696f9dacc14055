/*
 * Tests of the first entry into the clone space. The receiver is called directly and its started
 * activity is read from the application. When the clone user is current and the action is
 * FIRST_ENTRY, the receiver starts the first-entry screen in a new task, enables
 * SwitchToOwnerActivity and disables itself. With the owner current, or with another action, it
 * does nothing. The first-entry activity's dialog opens the clone space from its positive button
 * and finishes on every choice.
 */
package com.coloros.systemclone.clonespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.clonespace.receiver.FirstEnterSysCloneReceiver;
import com.coloros.systemclone.clonespace.ui.CloneSpaceActivity;
import com.coloros.systemclone.clonespace.ui.FirstEnterCloneSpaceActivity;
import com.coloros.systemclone.clonespace.ui.SwitchToOwnerActivity;
import com.oplus.multiuser.OplusMultiUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FirstEntryTest {
    private Context app;
    private int clone;

    @Before
    public void setUp() {
        app = TestDevice.reset();
        // The clone user exists but the owner stays current; each test chooses who is current.
        clone = TestDevice.addCloneUser();
    }

    private int state(Class<?> component) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, component));
    }

    /**
     * Invokes the receiver directly, then runs main-thread tasks due within the next two seconds
     * and lets the background pool settle, and returns the next intent started on the application,
     * or null if none.
     */
    private Intent receive(String action) {
        new FirstEnterSysCloneReceiver().onReceive(app, new Intent(action));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestDevice.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void receiverInCloneStartsFirstEntryAndSwapsComponents() {
        OplusMultiUserManager.setCurrentUserId(clone);
        // Both action spellings are accepted. The second pass runs with the components already
        // swapped and must still start the screen and leave the same states.
        for (String action : new String[] {"coloros.intent.action.systemclone.FIRST_ENTRY",
                "oplus.intent.action.systemclone.FIRST_ENTRY"}) {
            Intent started = receive(action);
            assertEquals(FirstEnterCloneSpaceActivity.class.getName(), started.getComponent().getClassName());
            // The start comes from a receiver's context rather than an activity, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(SwitchToOwnerActivity.class));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(FirstEnterSysCloneReceiver.class));
        }
    }

    @Test
    public void receiverIgnoresOwnerUserAndOtherActions() {
        // With the owner current the real action starts nothing; with the clone current an
        // unrelated action starts nothing too. The components stay at their default state, showing
        // they were never touched.
        assertNull(receive("coloros.intent.action.systemclone.FIRST_ENTRY"));
        OplusMultiUserManager.setCurrentUserId(clone);
        assertNull(receive(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(SwitchToOwnerActivity.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(FirstEnterSysCloneReceiver.class));
    }

    /**
     * Returns the latest dialog after checking its title, so each caller works on the dialog of
     * the activity it just built.
     */
    private AlertDialog openDialog(FirstEnterCloneSpaceActivity activity) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app.getString(R.string.clone_notification_title), title.getText().toString());
        return dialog;
    }

    @Test
    public void dialogGoOpensCloneSpaceCancelAndBackFinish() {
        OplusMultiUserManager.setCurrentUserId(clone);
        FirstEnterCloneSpaceActivity go = Robolectric.buildActivity(FirstEnterCloneSpaceActivity.class).setup().get();
        openDialog(go).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CloneSpaceActivity.class.getName(),
                shadowOf(go).getNextStartedActivity().getComponent().getClassName());
        assertTrue(go.isFinishing());

        FirstEnterCloneSpaceActivity cancel = Robolectric.buildActivity(FirstEnterCloneSpaceActivity.class).setup().get();
        openDialog(cancel).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(cancel).getNextStartedActivity());
        assertTrue(cancel.isFinishing());

        FirstEnterCloneSpaceActivity back = Robolectric.buildActivity(FirstEnterCloneSpaceActivity.class).setup().get();
        // Back on the dialog finishes the activity without starting anything.
        openDialog(back).onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(back).getNextStartedActivity());
        assertTrue(back.isFinishing());
    }
}
