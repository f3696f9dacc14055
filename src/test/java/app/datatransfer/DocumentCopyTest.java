/*
 * Tests copying documents from the owner's store into the clone user's local store. setUp adds two
 * PDFs to the owner's Documents/ folder. Each page test then opens the transfer page, selects
 * every row and confirms. It checks the copied rows and their bytes, the toast, the list's state
 * and the statistics record. Copies land in Documents/SystemClone/, and a name already taken gets
 * a (1) or (2) suffix instead of overwriting the existing row. One test drives the loader
 * directly, to check where an empty selection's failure is delivered.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;
import com.oplus.statistics.OplusTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.task.DataTransferObserver;
import document.DocumentLoader;

import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
public class DocumentCopyTest {
    @Before
    public void setUp() throws Exception {
        Pages.setUpDevice();
        Pages.addFile(Pages.OWNER_FILES, "Documents/", "a.pdf", "application/pdf", "apple".getBytes());
        Pages.addFile(Pages.OWNER_FILES, "Documents/", "b.pdf", "application/pdf", "berry".getBytes());
    }

    /**
     * Ticks select-all before starting so every listed row is transferred; confirm is the expected
     * text of the confirmation button, which Pages.transfer asserts.
     */
    private static ProgressBar transferAll(DataTransferActivity page, String confirm) throws InterruptedException {
        Pages.click(page.findViewById(R.id.select_all_checkbox));
        return Pages.transfer(page, confirm);
    }

    @Test
    public void confirmedTransferCopiesUnderFreeNamesAndMarksRows() throws Exception {
        // A local b.pdf already exists, so the copied b.pdf must take b(1).pdf while the existing
        // row keeps its content "old".
        Pages.addFile(Pages.LOCAL_FILES, "Documents/SystemClone/", "b.pdf", "application/pdf", "old".getBytes());
        DataTransferActivity page = Pages.open(new DataTransferOption(4, 0, 0));
        // Progress 100 shows the bar reached its end before the progress dialog closed.
        assertEquals(100, transferAll(page, "Import 2 files").getProgress());
        assertEquals("Imported. Saved to sdcard/Documents/SystemClone", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b.pdf=old", "a.pdf=apple", "b(1).pdf=berry"),
                Pages.files(Pages.LOCAL_FILES, "Documents/SystemClone/"));
        RecyclerView list = Pages.list(page);
        assertEquals(2, list.getChildCount());
        // After the copy the rows stay listed, but their boxes are hidden and the start button is
        // disabled, so the same rows cannot be imported again from this page.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.check_box).getVisibility());
        assertFalse(page.findViewById(R.id.start_transfer_button).isEnabled());

        // the same files again, from a new page
        transferAll(Pages.open(new DataTransferOption(4, 0, 0)), "Import 2 files");
        // The second run finds a.pdf, b.pdf and b(1).pdf taken, so it writes a(1).pdf and
        // b(2).pdf: the suffix counts up to the first free name.
        assertEquals(Arrays.asList("b.pdf=old", "a.pdf=apple", "b(1).pdf=berry", "a(1).pdf=apple", "b(2).pdf=berry"),
                Pages.files(Pages.LOCAL_FILES, "Documents/SystemClone/"));
    }

    @Test
    public void emptySelectionFailsOnTheMainThreadAndIsReported() {
        // An array so the anonymous observer can record the thread it was called on.
        Thread[] failedOn = new Thread[1];
        DocumentLoader task = new DocumentLoader(RuntimeEnvironment.getApplication(), 0, null, new DataTransferObserver() {
            public void onProgress(int progress) {
            }

            public void onSuccess(ArrayList<Integer> items) {
            }

            public void onFailure(int code, ArrayList<Integer> items) {
                failedOn[0] = Thread.currentThread();
            }
        });
        // The empty map is the empty selection; settle lets the background work post its failure
        // before the assertions.
        task.startTransfer(new HashMap<>());
        TestDevice.settle();
        assertEquals(Looper.getMainLooper().getThread(), failedOn[0]);
        // The failure is also recorded as a statistics event whose trans_result field is "1".
        assertEquals("1", OplusTrack.getEvents().get(0).fields.get("trans_result"));
    }

    @Test
    public void modeOneRemovesTransferredRowsAndImportedCopiesGoOutToTheOwner() throws Exception {
        // The first import fills the local Documents/SystemClone/ folder, which the (4, 1, 1) page
        // then lists.
        transferAll(Pages.open(new DataTransferOption(4, 0, 0)), "Import 2 files");
        DataTransferActivity page = Pages.open(new DataTransferOption(4, 1, 1));
        assertEquals("Export", ((android.widget.TextView) page.findViewById(R.id.start_transfer_button)).getText().toString());
        // Each row's detail is the copy's size: five bytes for "apple" and for "berry".
        assertEquals(Arrays.asList("5 B", "5 B"), Pages.texts(Pages.list(page), R.id.mark_file_list_item_detail));
        transferAll(page, "Export 2 files");
        // Unlike an import, an export removes the transferred rows from the adapter instead of
        // marking them.
        assertEquals(0, Pages.list(page).getAdapter().getItemCount());
        // No clash exists in the owner's Documents/SystemClone/ folder, so the exported copies
        // keep their original names there.
        assertEquals(Arrays.asList("a.pdf=apple", "b.pdf=berry"), Pages.files(Pages.OWNER_FILES, "Documents/SystemClone/"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exported."));
    }
}
