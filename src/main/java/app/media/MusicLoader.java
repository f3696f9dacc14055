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

/** The audio files, by name, copied into Music/SystemClone. */
public class MusicLoader extends BaseMediaLoader {

    public MusicLoader(Context context, int direction, DataInitObserver initObserver, DataTransferObserver transferObserver) {
        super(context, direction, 3, initObserver, transferObserver);
    }

    @Override
    public String getRelativePath() {
        return "Music/SystemClone/";
    }

    @Override
    public Uri getContentUri() {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public ArrayList<TaskItem> queryItems() {
        Uri uri = UriUtils.toOwnerUriIfNeeded(getContentUri(), mDirection == 0);
        ArrayList<TaskItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri, BaseMediaItem.PROJECTION.toArray(new String[0]),
                    null, null, MediaStore.MediaColumns.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                BaseMediaItem item = new BaseMediaItem();
                item.loadFromCursor(mContext, cursor, uri);
                items.add(item);
            }
        } catch (Exception e) {
            SystemCloneLog.errorMessage("MusicLoader", "query audio failed! e=" + e);
        } finally {
            AppUtils.closeCursorQuietly(cursor);
        }
        return items;
    }
}
