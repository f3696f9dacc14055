/*
 * Tests of the clone-space settings page running as the clone user. Each test resets the device
 * and makes a new clone user current, then builds the activity only after any stored state has
 * been preset. The rows are found and clicked through ClonePages. Checks cover the stored settings
 * and component states, the activities the rows start, the delete flow with its export and confirm
 * dialogs, and the tips popup.
 */
package com.coloros.systemclone.clonespace;

import static com.coloros.systemclone.clonespace.ClonePages.checked;
import static com.coloros.systemclone.clonespace.ClonePages.click;
import static com.coloros.systemclone.clonespace.ClonePages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.clonespace.ui.CloneSpaceActivity;
import com.coloros.systemclone.clonespace.ui.FragmentWrapperActivity;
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

@RunWith(RobolectricTestRunner.class)
public class CloneSettingsTest {
    private Context app;
    private CloneSpaceActivity activity;

    @Before
    public void setUp() {
        // The clone user is made current for every test, so the page runs as it would inside the
        // clone space.
        app = TestDevice.reset();
        OplusMultiUserManager.setCurrentUserId(TestDevice.addCloneUser());
    }

    /**
     * Building is kept out of setUp so a test can write settings or component states that the page
     * reads when it is created.
     */
    private void open() {
        activity = Robolectric.buildActivity(CloneSpaceActivity.class).setup().get();
    }

    @Test
    public void rowsShowStoredStatesAndChangeThem() {
        // The stored 1 shows main-space notifications on and clone ones off; the two clicks below
        // then move the value to 3 and then 2.
        Settings.Global.putInt(app.getContentResolver(), "system_clone_share_notification", 1);
        // Enabling SwitchToOwnerActivity is what makes the launcher-icon row start out checked;
        // clicking it disables the component again.
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, SwitchToOwnerActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        open();
        assertTrue(checked(row(activity, R.string.clone_category_item_title_launcher_icon)));
        assertTrue(checked(row(activity, R.string.clone_category_item_title_receive_main_notification)));
        assertFalse(checked(row(activity, R.string.clone_category_item_title_receive_clone_notification)));

        click(activity, R.string.clone_category_item_title_receive_clone_notification);
        assertEquals(3, Settings.Global.getInt(app.getContentResolver(), "system_clone_share_notification", 0));
        click(activity, R.string.clone_category_item_title_receive_main_notification);
        assertEquals(2, Settings.Global.getInt(app.getContentResolver(), "system_clone_share_notification", 0));
        click(activity, R.string.clone_category_item_title_launcher_icon);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, SwitchToOwnerActivity.class)));
        assertFalse(checked(row(activity, R.string.clone_category_item_title_launcher_icon)));

        TextView hidden = row(activity, R.string.clone_text_hidden_avatar_entrance).findViewById(android.R.id.summary);
        assertEquals(app.getString(R.string.clone_text_closed), hidden.getText().toString());
        click(activity, R.string.clone_text_hidden_avatar_entrance);
        Intent wrapper = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentWrapperActivity.class.getName(), wrapper.getComponent().getClassName());
        assertEquals("hidden_fragment", wrapper.getStringExtra("action"));

        // This row's title lives in the data-transfer module's resources, and its click starts
        // that module's activity with scene 1.
        click(activity, com.coloros.systemclone.datatransfer.R.string.datatrans_title_trans_out);
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.coloros.systemclone.datatransfer.view.activity.TransTypeActivity",
                export.getComponent().getClassName());
        assertEquals(1, export.getIntExtra("extra_trans_scene", 0));

        TextView help = row(activity, R.string.clone_text_using_help).findViewById(android.R.id.summary);
        assertEquals(app.getString(R.string.clone_text_application_summary2), help.getText().toString());

        // The switch back to the owner runs through the background pool, so settle must run before
        // the current user reads 0.
        click(activity, R.string.clone_text_back_main_space);
        TestDevice.settle();
        assertEquals(0, OplusMultiUserManager.getCurrentUserId());
    }

    /**
     * Each call opens a new two-item list dialog from the toolbar menu and checks its order:
     * export first, continue-deleting second.
     */
    private AlertDialog deleteFromMenu() {
        Toolbar toolbar = activity.findViewById(com.coloros.systemclone.common.R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.delete_clone_user, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clone_text_goto_export_data),
                dialog.getListView().getAdapter().getItem(0).toString());
        assertEquals(app.getString(R.string.clone_text_continue_delete),
                dialog.getListView().getAdapter().getItem(1).toString());
        return dialog;
    }

    @Test
    public void menuDeletesCloneSpaceAfterConfirmOrOffersExport() {
        open();
        // Choosing export starts the transfer with scene 1 and leaves the clone user in place.
        deleteFromMenu().getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_trans_scene", 0));
        assertTrue(OplusMultiUserManager.getInstance().hasMultiSystemUser());

        // Continuing shows a separate confirm dialog; only its positive button removes the clone
        // user, and settle lets the switch back to the owner finish.
        deleteFromMenu().getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = confirm.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.clone_text_delete_system_clone_confirm_msg), message.getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.settle();
        assertFalse(OplusMultiUserManager.getInstance().hasMultiSystemUser());
        assertEquals(0, OplusMultiUserManager.getCurrentUserId());
    }

    @Test
    public void tipsIconShowsRowTipUntilItsCloseIsTapped() {
        open();
        row(activity, R.string.clone_category_item_title_launcher_icon)
                .findViewById(com.coloros.systemclone.common.R.id.ic_tips).performClick();
        ShadowLooper.idleMainLooper();
        // The popup is taken as the latest one recorded for the application, so it must be the tip
        // just opened.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        TextView content = tip.getContentView().findViewById(com.support.tips.R.id.contentTv);
        assertEquals(app.getString(R.string.clone_category_item_summary_back_main_sys), content.getText().toString());

        tip.getContentView().findViewById(com.support.tips.R.id.dismissIv).performClick();
        assertFalse(tip.isShowing());
    }
}
