/*
 * Checks how the document page lists the owner's files and how rows are selected. The owner's
 * store gets files in Documents/ and Download/, including one text/plain file that the page does
 * not list. The test then selects rows by tap, by a drag that starts on a row's box, and by the
 * select-all box. After each step it checks that the count title and the start button's enabled
 * state follow the selection.
 */
package app.datatransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;
import com.coui.appcompat.checkbox.COUICheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
public class DocumentTransferTest {
    @Before
    public void setUp() {
        Pages.setUpDevice();
    }

    private static String text(DataTransferActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void documentsListAndSelectByTapDragAndSelectAll() throws Exception {
        Pages.addFile(Pages.OWNER_FILES, "Documents/", "a.pdf", "application/pdf", new byte[5]);
        Pages.addFile(Pages.OWNER_FILES, "Documents/", "notes.txt", "text/plain", new byte[3]);
        Pages.addFile(Pages.OWNER_FILES, "Download/", "b.doc", "application/msword", new byte[2048]);
        Pages.addFile(Pages.OWNER_FILES, "Download/", "c.xls", "application/vnd.ms-excel", new byte[1]);
        DataTransferActivity page = Pages.open(new DataTransferOption(4, 0, 0));
        RecyclerView list = Pages.list(page);
        // notes.txt, the text/plain file, is missing from the list, while files from both folders
        // appear.
        assertEquals(Arrays.asList("a.pdf", "b.doc", "c.xls"), Pages.texts(list, R.id.mark_file_list_item_title));
        // Sizes use decimal units: 2048 bytes / 1000 = 2.048, shown as 2.05 kB.
        assertEquals(Arrays.asList("5 B", "2.05 kB", "1 B"), Pages.texts(list, R.id.mark_file_list_item_detail));
        // With nothing selected, the title gives the total count and the start button stays
        // disabled.
        assertEquals("3 files", text(page, R.id.select_count_title));
        Button button = page.findViewById(R.id.start_transfer_button);
        assertEquals("Import", button.getText().toString());
        assertFalse(button.isEnabled());

        // A drag over a single view is a down and an up on the same point, so it acts as a tap
        // that selects the row.
        Pages.drag(page, list.getChildAt(0));
        assertEquals("1 file selected", text(page, R.id.select_count_title));
        assertTrue(button.isEnabled());
        // pressing a row's box and dragging over the next rows selects them too
        Pages.drag(page, list.getChildAt(1).findViewById(R.id.check_box), list.getChildAt(2));
        assertEquals("3 files selected", text(page, R.id.select_count_title));
        // Once every row is selected the select-all box changes state; a click on it then clears
        // everything.
        COUICheckBox all = page.findViewById(R.id.select_all_checkbox);
        assertEquals(2, all.getState());

        Pages.click(all);
        // Clearing through the box returns the title to the plain total and unticks every row's
        // box.
        assertEquals("3 files", text(page, R.id.select_count_title));
        assertFalse(button.isEnabled());
        assertFalse(((COUICheckBox) list.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        // A second click selects all three rows again.
        Pages.click(all);
        assertEquals("3 files selected", text(page, R.id.select_count_title));
        assertTrue(button.isEnabled());
    }
}
