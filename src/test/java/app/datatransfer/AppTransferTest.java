/*
 * Tests the app transfer page. Apps installed on the device but missing for the current user are
 * listed, and the chosen ones are installed for that user in the background. The package-manager
 * wrapper keeps per-user installs, which setUp resets and seeds. A second test checks that
 * destroying the page stops the installs still pending.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;
import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.wrapper.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
public class AppTransferTest {
    private PackageManager users;

    @Before
    public void setUp() {
        // setUpDevice prepares the device before the wrapper is reset, so per-user installs start
        // empty in each test.
        Pages.setUpDevice();
        PackageManager.reset();
        users = new PackageManager(RuntimeEnvironment.getApplication());
        for (String app : new String[]{"Notes", "Maps", "Clock"}) {
            // Three apps go onto the device, and Clock is then installed for the current user as
            // well, so only Maps and Notes are offered.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .installPackage(TestDevice.packageInfo("com.example." + app.toLowerCase(), app));
        }
        users.installExistingPackageAsUser("com.example.clock", OplusMultiUserManager.getCurrentUserId());
    }

    private boolean installed(String app) {
        // Asks the wrapper, not the Robolectric package manager, whether the app is installed for
        // the current user.
        return users.isPackageInstalledForUser("com.example." + app, OplusMultiUserManager.getCurrentUserId());
    }

    @Test
    public void ownersAppsListAndInstallForTheCloneUser() throws Exception {
        // Option 5, 0, 1 opens the app list: rows are sorted by label and the button reads
        // Install.
        DataTransferActivity page = Pages.open(new DataTransferOption(5, 0, 1));
        assertEquals(Arrays.asList("Maps", "Notes"), Pages.texts(Pages.list(page), R.id.mark_file_list_item_title));
        assertEquals("Install", ((android.widget.TextView) page.findViewById(R.id.start_transfer_button)).getText().toString());
        Pages.click(page.findViewById(R.id.select_all_checkbox));
        Pages.click(page.findViewById(R.id.start_transfer_button));
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        // The progress dialog closes when the installs finish, which may take several idle rounds.
        Pages.until(() -> !progress.isShowing());
        assertEquals("Apps installed", ShadowToast.getTextOfLatestToast());
        assertTrue(installed("maps") && installed("notes"));
        // Installed apps drop out of the list, so installing everything leaves it empty.
        assertEquals(0, Pages.list(page).getAdapter().getItemCount());
    }

    @Test
    public void leavingThePageCancelsTheInstall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataTransferActivity.class)
                .putExtra("key_transfer_option", new DataTransferOption(5, 0, 1));
        ActivityController<DataTransferActivity> controller = Robolectric.buildActivity(DataTransferActivity.class, intent).setup();
        // The list loads asynchronously, so the test waits for both rows before selecting.
        Pages.until(() -> Pages.list(controller.get()).getChildCount() == 2);
        Pages.click(controller.get().findViewById(R.id.select_all_checkbox));
        Pages.click(controller.get().findViewById(R.id.start_transfer_button));
        // Maps is installed first; once it is, the page is torn down while Notes is still pending.
        Pages.until(() -> installed("maps"));
        controller.pause().stop().destroy();
        // Gives any installer still running time to reach Notes before the check.
        Thread.sleep(1500);
        assertFalse(installed("notes"));
    }
}
