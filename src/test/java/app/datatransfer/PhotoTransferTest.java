/*
 * Walks the photo flow from the album page to an album's grid and its import. setUp adds two small
 * photos to DCIM/Camera/ and a larger one to Pictures/Screenshots/, each taken after the one
 * before. The album page loads its covers asynchronously under native graphics, so the test polls
 * with Pages.until, and tearDown resets Glide between tests. Clicking an album row records the
 * grid page's intent, which the test builds by hand. An album holding small photos asks first with
 * a warning, while one without them goes straight to the confirmation.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;
import com.coloros.systemclone.datatransfer.view.activity.ImageAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTransferTest {
    @Before
    public void setUp() throws Exception {
        Pages.setUpDevice();
        // The sizes decide the small-photo check: both camera photos are small, the 320×640
        // screenshot is not.
        Pages.addPhoto("DCIM/Camera/", "one.png", 64, 48);
        Pages.addPhoto("DCIM/Camera/", "two.png", 40, 30);
        Pages.addPhoto("Pictures/Screenshots/", "shot.png", 320, 640);
    }

    @After
    public void tearDown() {
        // Glide keeps one instance for the whole process; tearing it down keeps one test's loads
        // from reaching the next.
        Glide.tearDown();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void albumsWithCoversOpenTheirGridWhosePhotosTransfer() throws Exception {
        Intent albums = new Intent(RuntimeEnvironment.getApplication(), ImageAlbumActivity.class)
                .putExtra("key_transfer_option", new DataTransferOption(2, 0, 0));
        ImageAlbumActivity albumPage = Robolectric.buildActivity(ImageAlbumActivity.class, albums).setup().get();
        RecyclerView list = Pages.list(albumPage);
        // The cover arrives after the row is bound, so the wait covers its drawable turning into a
        // bitmap.
        Pages.until(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(0).findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
        // Screenshots, whose photo was added last, is listed before Camera.
        assertEquals(Arrays.asList("Screenshots", "Camera"), Pages.texts(list, R.id.mark_file_list_item_title));
        assertEquals(Arrays.asList("1 photo", "2 photos"), Pages.texts(list, R.id.mark_file_list_item_detail));
        BitmapDrawable cover = (BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.imageView)).getDrawable();
        // The cover is the screenshot itself, matched by its colour: rgb(320 % 256, 640 % 256, 0)
        // = rgb(64, 128, 0).
        assertEquals(Pages.colorOf(320, 640), cover.getBitmap().getPixel(5, 5));

        Pages.click(list.getChildAt(1));
        // The click only records the started intent, so the grid page is built from it here.
        Intent grid = shadowOf(albumPage).getNextStartedActivity();
        // The wider screen is set before the grid page is built, and at 800 dp wide its grid has
        // six columns.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
        DataTransferActivity page = Robolectric.buildActivity(DataTransferActivity.class, grid).setup().get();
        RecyclerView photos = Pages.list(page);
        Pages.until(() -> photos.getChildCount() == 2);
        assertEquals(6, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());

        // the album holds small photos: a transfer in asks first
        Pages.click(page.findViewById(R.id.select_all_checkbox));
        Pages.click(page.findViewById(R.id.start_transfer_button));
        // The first dialog after start is the small-photo warning; its positive button leads to
        // the usual confirmation.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Import small photos?", title(warning));
        Pages.click(warning.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Import 2 photos", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Pages.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // No progress dialog is awaited here; the toast marks the end of the transfer.
        Pages.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Imported. Saved to Pictures/SystemClone", ShadowToast.getTextOfLatestToast());
        List<String> copies = Pages.files(Pages.LOCAL_FILES, "Pictures/SystemClone/");
        assertEquals(2, copies.size());
        // Only the names and their order are checked: two.png is written first, then one.png.
        assertTrue(copies.get(0).startsWith("two.png=") && copies.get(1).startsWith("one.png="));

        // an album with no photo under 256 px imports without the warning
        Pages.click(list.getChildAt(0));
        // The album page is still live, so its Screenshots row can be clicked after the first grid
        // was used.
        DataTransferActivity shots = Robolectric.buildActivity(DataTransferActivity.class, shadowOf(albumPage).getNextStartedActivity()).setup().get();
        Pages.until(() -> Pages.list(shots).getChildCount() == 1);
        Pages.click(shots.findViewById(R.id.select_all_checkbox));
        Pages.click(shots.findViewById(R.id.start_transfer_button));
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is already the confirmation, so no warning came before it.
        assertEquals("Import 1 photo", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
