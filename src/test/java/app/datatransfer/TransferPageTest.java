/*
 * Checks the transfer page's failure paths and edge states: too little free space, a source file
 * without content, an empty source, and a missing or unknown option. failureOf drives a full
 * transfer up to its error dialog. It returns that dialog's title and checks that pressing its
 * button finishes the page.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
public class TransferPageTest {
    @Before
    public void setUp() {
        Pages.setUpDevice();
    }

    private static String failureOf(DataTransferActivity page) throws Exception {
        Pages.click(page.findViewById(R.id.select_all_checkbox));
        Pages.click(page.findViewById(R.id.start_transfer_button));
        Pages.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the latest dialog no longer holds a progress bar, meaning the error dialog
        // has replaced the progress dialog.
        Pages.until(() -> ShadowDialog.getLatestDialog().findViewById(com.support.dialog.R.id.progress) == null);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = ((TextView) error.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        Pages.click(error.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(page.isFinishing());
        return title;
    }

    @Test
    public void noSpaceShowsTheNoSpaceDialogWhoseOkFinishes() throws Exception {
        Pages.addFile(Pages.OWNER_FILES, "Documents/", "a.pdf", "application/pdf", new byte[10]);
        // 500 MiB free (128000 blocks of 4096 bytes) already fails for a 10-byte file, so the
        // space check asks for more than the selection's size.
        Pages.setFreeSpace(500L << 20);
        assertEquals("Not enough storage", failureOf(Pages.open(new DataTransferOption(4, 0, 0))));
    }

    @Test
    public void anUnreadableFileShowsTheFailedDialog() throws Exception {
        // Null bytes leave the row without content, so the copy of this file fails during the
        // transfer.
        Pages.addFile(Pages.OWNER_FILES, "Documents/", "gone.pdf", "application/pdf", null);
        assertEquals("Import failed", failureOf(Pages.open(new DataTransferOption(4, 0, 0))));
        // The failed copy leaves nothing behind in the local folder.
        assertTrue(Pages.files(Pages.LOCAL_FILES, "Documents/SystemClone/").isEmpty());
    }

    @Test
    public void anEmptySourceShowsTheEmptyState() {
        DataTransferActivity page = Pages.open(new DataTransferOption(4, 0, 0));
        assertEquals("No documents", ((TextView) page.findViewById(R.id.empty_text)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.empty_image)).getDrawable());
        // With no rows, the content container is hidden and only the empty text and image show.
        assertEquals(View.GONE, page.findViewById(R.id.content_container).getVisibility());
    }

    @Test
    public void aMissingOrUnknownOptionFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataTransferActivity.class);
        // Without an option extra, the page finishes during setup.
        assertTrue(Robolectric.buildActivity(DataTransferActivity.class, intent).setup().get().isFinishing());
        // An option whose first value the page does not handle also finishes it.
        intent.putExtra("key_transfer_option", new DataTransferOption(9, 0, 0));
        assertTrue(Robolectric.buildActivity(DataTransferActivity.class, intent).setup().get().isFinishing());
    }
}
