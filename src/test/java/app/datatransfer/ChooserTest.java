/*
 * Tests the transfer-type chooser opened with scene 1. Its preference list shows an import
 * category and an export category, and a file category needs all-files access before the transfer
 * page opens. The app-op mode for the app's uid is set through Robolectric's AppOpsManager shadow,
 * and started activities are read from the chooser's shadow.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.datatransfer.view.activity.TransTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    private TransTypeActivity chooser;
    /**
     * row(i) takes attached children by index and assumes child 0 is the first adapter item, so
     * child 3 is Documents.
     */
    private RecyclerView rows;

    @Before
    public void setUp() {
        Pages.setUpDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransTypeActivity.class).putExtra("extra_trans_scene", 1);
        chooser = Robolectric.buildActivity(TransTypeActivity.class, intent).setup().get();
        rows = chooser.findViewById(androidx.preference.R.id.recycler_view);
    }

    private View row(int position) {
        return rows.getChildAt(position);
    }

    private static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the manage-external-storage op for this app's own uid and package, which the
        // chooser checks before opening a file category.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void showsBothCategoriesAndOpensDocumentsWithTheirOption() {
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) rows.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle().toString());
        }
        // Headings are rows too, so Documents is item 3; Apps appears only under import.
        assertEquals(Arrays.asList("Import from the main space", "Photos", "Audio", "Documents", "Contacts", "Apps",
                "Export to the main space", "Photos", "Audio", "Documents", "Contacts"), titles);

        allFilesAccess(AppOpsManager.MODE_ERRORED);
        Pages.click(row(3));
        // Without access the chooser asks for it in a dialog and opens nothing.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Allow access to all files?", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(chooser).getNextStartedActivity());

        allFilesAccess(AppOpsManager.MODE_ALLOWED); // as Settings' access page grants it
        Pages.click(row(3));
        Intent page = shadowOf(chooser).getNextStartedActivity();
        assertEquals("com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity", page.getComponent().getClassName());
        // The chosen row's option travels as a parcelable extra; Documents under import gives 4,
        // 0, 0.
        DataTransferOption option = page.getParcelableExtra("key_transfer_option");
        assertEquals(Arrays.asList(4, 0, 0), Arrays.asList(option.type, option.direction, option.transferMode));
    }
}
