/*
 * Checks the audio page. It lists the owner's audio files from more than one folder, here Music/
 * and Recordings/, and leaves out the PDF. The listed files are imported into the clone user's
 * Music/SystemClone/ folder, which the toast names, and both rows and copies come in the order
 * memo.m4a, song.mp3.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;

import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
public class MusicTransferTest {
    @Test
    public void ownersAudioListsAndTransfersIntoMusicSystemClone() throws Exception {
        Pages.setUpDevice();
        Pages.addFile(Pages.OWNER_FILES, "Music/", "song.mp3", "audio/mpeg", "la la".getBytes());
        Pages.addFile(Pages.OWNER_FILES, "Recordings/", "memo.m4a", "audio/mp4", "hum".getBytes());
        Pages.addFile(Pages.OWNER_FILES, "Documents/", "a.pdf", "application/pdf", "apple".getBytes());
        // Unlike the document tests, the device is set up inside the test, since this class has no
        // setUp.
        DataTransferActivity page = Pages.open(new DataTransferOption(3, 0, 0));
        assertEquals(Arrays.asList("memo.m4a", "song.mp3"), Pages.texts(Pages.list(page), R.id.mark_file_list_item_title));
        Pages.click(page.findViewById(R.id.select_all_checkbox));
        // The confirmation button counts the two selected files.
        Pages.transfer(page, "Import 2 files");
        assertEquals("Imported. Saved to sdcard/Music/SystemClone", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("memo.m4a=hum", "song.mp3=la la"), Pages.files(Pages.LOCAL_FILES, "Music/SystemClone/"));
    }
}
