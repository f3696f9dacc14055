/*
 * Reads every image of the source side's media store in one query, newest taken first, and folds
 * the rows into one BucketItem per bucket id. Because of that order, the first row seen for a
 * bucket is its newest photo and becomes the cover. The insertion-ordered map then lists albums by
 * their newest photo. Titles are written only after the cursor is done.
 */
package loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.net.Uri;

import com.coloros.systemclone.datatransfer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.clone.util.AppUtils;
import app.clone.util.SystemCloneLog;
import app.task.DataInitObserver;
import app.task.DataInitTask;
import app.task.TaskItem;
import app.task.UriUtils;
import media.BaseMediaItem;
import media.BucketItem;

/** Lists the photo albums of the source side (the owner's when bringing in), newest photo first. */
public class ImageDataInitTask extends DataInitTask {
    public final int direction;

    public ImageDataInitTask(Context context, int direction, DataInitObserver observer) {
        // 2 is the image grid type of DataTransferOption.
        super(context, 2, observer);
        this.direction = direction;
    }

    @Override
    public ArrayList<TaskItem> loadDataItems() {
        // Direction 0 brings data in, so the query reads the owner's store.
        Uri uri = UriUtils.toOwnerUriIfNeeded(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, direction == 0);
        LinkedHashMap<String, BucketItem> buckets = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID,
                            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.BUCKET_ID,
                            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}, null, null,
                    MediaStore.MediaColumns.DATE_TAKEN + " DESC");
            // Example: rows A (bucket x), B (y), C (x) give x with cover A and count 2, then y
            // with cover B and count 1.
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                BucketItem bucket = buckets.get(id);
                if (bucket == null) {
                    bucket = new BucketItem();
                    bucket.loadFromCursor(context, cursor, uri);
                    // The projection has no MEDIA_TYPE column, so loadFromCursor left the type at
                    // 0. The image type is what makes the cover load through Glide.
                    bucket.mMediaType = BaseMediaItem.TYPE_IMAGE;
                    bucket.bucketId = id;
                    // Replaces the photo's file name, which loadFromCursor put in text, with the
                    // album's name.
                    bucket.text = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    buckets.put(id, bucket);
                }
                bucket.count++;
            }
        } catch (Exception e) {
            // After a failure, the albums read before it are still returned, or an empty list if
            // there were none.
            SystemCloneLog.errorMessage("ImageDataInitTask", "query buckets failed! e=" + e);
        } finally {
            AppUtils.closeCursorQuietly(cursor);
        }
        for (BucketItem bucket : buckets.values()) {
            // Overwrites the file-size title set by loadFromCursor. This runs after the loop
            // because the counts are final only then.
            bucket.title = context.getResources().getQuantityString(R.plurals.datatrans_title_total_count_image,
                    bucket.count, bucket.count);
        }
        return new ArrayList<>(buckets.values());
    }
}
