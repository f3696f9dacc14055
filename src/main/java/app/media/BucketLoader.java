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

    @Override
    public Object loadCustomizeData() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(sourceUri(), new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.BUCKET_ID + "=? AND min(" + MediaStore.MediaColumns.WIDTH + ", "
                            + MediaStore.MediaColumns.HEIGHT + ")<CAST(? AS INTEGER)", new String[]{bucketId, String.valueOf(SMALL_IMAGE_SIDE)}, null);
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
        return queryMedia(MediaStore.MediaColumns.BUCKET_ID + "=?", new String[]{bucketId},
                MediaStore.MediaColumns.DATE_TAKEN + " DESC");
    }
}
