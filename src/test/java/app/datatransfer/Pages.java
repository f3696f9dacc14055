/*
 * Shared device setup, store fixtures and user gestures for the transfer page tests. setUpDevice
 * must run first: it resets the test device, makes a clone user current and installs the media
 * stores, which addFile and addPhoto then fill through the content resolver. open starts a page
 * and lets its loading finish. click, drag and transfer act on the page and idle the main looper,
 * so callers can assert at once. until polls for work that finishes off the main thread, while
 * files and read read back what a transfer wrote.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import option.DataTransferOption;

/** The device, its stores and the user's gestures for the transfer pages' tests. */
final class Pages {
    /**
     * The owner's file table, addressed with user 0 in the authority so it can be reached while
     * the clone user is current.
     */
    static final String OWNER_FILES = "content://0@media/external/file";
    /**
     * The current user's own file table, where imports land and from which exports are read.
     */
    static final String LOCAL_FILES = "content://media/external/file";

    private Pages() {
    }

    /** The clone user is current, the stores are empty and the data partition has room. */
    static void setUpDevice() {
        TestDevice.reset();
        com.oplus.multiuser.OplusMultiUserManager.setCurrentUserId(TestDevice.addCloneUser());
        TestDevice.installStores();
        ShadowEnvironment.addExternalDir("emulated");
        // 1L << 32 bytes, which is 4 GiB free, so no test reaches the no-space path unless it
        // lowers this.
        setFreeSpace(1L << 32);
    }

    static void setFreeSpace(long bytes) {
        // Stats are counted in 4096-byte blocks, cast to int and used alike for total, free and
        // available. For example, 500 MiB gives 524288000 / 4096 = 128000 blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (bytes / 4096), (int) (bytes / 4096), (int) (bytes / 4096));
    }

    /** A file of a store; null bytes leave the row without content. */
    static Uri addFile(String table, String path, String name, String mime, byte[] bytes) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("mime_type", mime);
        values.put("relative_path", path);
        // The recorded size follows the bytes, and is 0 when there are none.
        values.put("_size", bytes == null ? 0 : bytes.length);
        Uri uri = resolver.insert(Uri.parse(table), values);
        // With null bytes no stream is opened, so the row exists but has no content to copy;
        // TransferPageTest relies on this.
        if (bytes != null) {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                out.write(bytes);
            }
        }
        return uri;
    }

    /** An owner's photo, with its pixel size recorded in its row; each is taken after the last. */
    static Uri addPhoto(String path, String name, int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fill colour derives from the size, so a cover or copy can later be matched to its
        // source by one pixel.
        photo.eraseColor(colorOf(width, height));
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = addFile(OWNER_FILES, path, name, "image/png", png.toByteArray());
        ContentValues size = new ContentValues();
        size.put("width", width);
        size.put("height", height);
        // datetaken is set to the row id, which grows with each insert, so each photo counts as
        // taken after the one before.
        size.put("datetaken", Long.parseLong(uri.getLastPathSegment()));
        RuntimeEnvironment.getApplication().getContentResolver().update(uri, size, null, null);
        return uri;
    }

    /** The colour that addPhoto paints a photo of this size. */
    static int colorOf(int width, int height) {
        // Each component wraps at 256: a 320×640 photo gives rgb(64, 128, 0).
        return Color.rgb(width % 256, height % 256, 0);
    }

    static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads until read returns no more bytes, collecting the whole content into one array.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static DataTransferActivity open(DataTransferOption option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataTransferActivity.class)
                .putExtra("key_transfer_option", option);
        // setup takes the activity through create, start and resume; settle then lets its loading
        // finish before the caller asserts.
        DataTransferActivity activity = Robolectric.buildActivity(DataTransferActivity.class, intent).setup().get();
        TestDevice.settle();
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyler_view_id);
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Lets the background work and the main thread run until the condition holds (at most 10 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep, about 10 s. If the condition never holds, the
        // method returns without failing and leaves the caller's assertions to fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The names and bytes under a folder of a store, in insertion order. */
    static List<String> files(String table, String path) throws Exception {
        List<String> files = new ArrayList<>();
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(table),
                new String[]{"_id", "_display_name"}, "relative_path=?", new String[]{path}, "_id")) {
            while (rows.moveToNext()) {
                // Each entry is name=content, with the content read through the row's own uri and
                // decoded with the default charset.
                files.add(rows.getString(1) + "=" + new String(read(Uri.parse(table + "/" + rows.getLong(0)))));
            }
        }
        return files;
    }

    /** Starts the transfer of the selected rows, confirms it and waits for its end; returns the progress bar. */
    static ProgressBar transfer(Activity page, String confirm) throws InterruptedException {
        click(page.findViewById(R.id.start_transfer_button));
        // The start button shows a confirmation dialog, whose positive text is checked before it
        // is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(confirm, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming replaces it with a progress dialog; waiting for that to close waits for the
        // transfer's end.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        until(() -> !progress.isShowing());
        // The bar is looked up after the dialog closed, so it reports the last progress it
        // reached.
        return progress.findViewById(com.support.dialog.R.id.progress);
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so results are visible to the
        // caller right away.
        shadowOf(view.getContext().getMainLooper()).idle();
    }

    /** A gesture through the window: down on the first view, moves over the others, up on the last. */
    static void drag(Activity activity, View... views) {
        // All events share one down time; each later view's move comes 20 ms after the last, and
        // the up comes 10 ms after the final move.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < views.length; i++) {
            int[] at = new int[2];
            views[i].getLocationInWindow(at);
            // Every event hits the centre of its view, in window coordinates, so it is routed
            // through the window as a real touch would be.
            float x = at[0] + views[i].getWidth() / 2f;
            float y = at[1] + views[i].getHeight() / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y, 0));
            if (i == views.length - 1) {
                activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(activity.getMainLooper()).idle();
    }
}
