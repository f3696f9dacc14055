package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.clone.util.AppUtils;
import app.clone.util.SystemCloneLog;
import app.task.DataInitObserver;
import app.task.DataTransferObserver;
import app.task.TaskItem;
import app.task.UriUtils;
import media.BaseMediaItem;
import media.BaseMediaLoader;

/**
 * The photos of one album, newest first, copied into Pictures/SystemClone. Its customize data tells
 * whether the album holds a small photo, which a transfer in warns about.
 */
public class BucketLoader extends BaseMediaLoader {
    /** A photo whose shorter side is below this many pixels counts as small. */
    public static final int SMALL_IMAGE_SIDE = 256;
    public final String bucketId;

    public BucketLoader(Context context, int direction, String bucketId, DataInitObserver initObserver,
            DataTransferObserver transferObserver) {
        super(context, direction, 2, initObserver, transferObserver);
        this.bucketId = bucketId;
    }

    @Override
    public String getRelativePath() {
        return "Pictures/SystemClone/";
    }

    @Override
    public Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    private Uri sourceUri() {
        return UriUtils.toOwnerUriIfNeeded(getContentUri(), mDirection == 0);
    }

    @Override
    public Object loadCustomizeData() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(sourceUri(), new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.BUCKET_ID + "=? AND min(" + MediaStore.MediaColumns.WIDTH + ", "
                            + MediaStore.MediaColumns.HEIGHT + ")<?", new String[]{bucketId, String.valueOf(SMALL_IMAGE_SIDE)}, null);
            return cursor.getCount() > 0;
        } catch (Exception e) {
            SystemCloneLog.errorMessage("BucketLoader", "query small images failed! e=" + e);
            return null;
        } finally {
            AppUtils.closeCursorQuietly(cursor);
        }
    }

    @Override
    public ArrayList<TaskItem> queryItems() {
        Uri uri = sourceUri();
        ArrayList<TaskItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri, BaseMediaItem.PROJECTION.toArray(new String[0]),
                    MediaStore.MediaColumns.BUCKET_ID + "=?", new String[]{bucketId},
                    MediaStore.MediaColumns.DATE_TAKEN + " DESC");
            while (cursor.moveToNext()) {
                BaseMediaItem item = new BaseMediaItem();
                item.loadFromCursor(mContext, cursor, uri);
                items.add(item);
            }
        } catch (Exception e) {
            SystemCloneLog.errorMessage("BucketLoader", "query images failed! e=" + e);
        } finally {
            AppUtils.closeCursorQuietly(cursor);
        }
        return items;
    }
}
