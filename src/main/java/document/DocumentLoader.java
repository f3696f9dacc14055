/*
 * Lists documents from the external files collection whose MIME type is one of seven accepted
 * types, and wraps each row in a DocumentItem. The constructor forwards the transfer direction and
 * the observers to the base loader. queryItems builds the SQL filter from MIME_TYPES, binds that
 * same array as the selection arguments, and returns whatever items it read.
 */
package document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;

import app.clone.util.AppUtils;
import app.clone.util.SystemCloneLog;

import app.task.DataInitObserver;
import app.task.DataTransferObserver;
import app.task.TaskItem;
import app.task.UriUtils;

import media.BaseMediaItem;
import media.BaseMediaLoader;

public class DocumentLoader extends BaseMediaLoader {

    /**
     * The array doubles as the selection arguments in queryItems, so its length sets how many
     * placeholders the filter gets.
     */
    public static final String[] MIME_TYPES = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("application/pdf");
            add("application/msword");
            add("application/vnd.ms-excel");
            add("application/vnd.ms-powerpoint");
            add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        }
    }).toArray(new String[0]);

    public DocumentLoader(Context context, int direction, DataInitObserver initProgressObserver, DataTransferObserver transferProgressObserver) {
        super(context, direction, 4, initProgressObserver, transferProgressObserver);
    }

    @Override
    public String getRelativePath() {
        return "Documents/SystemClone/";
    }

    @Override
    public Uri getContentUri() {
        return MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
    }

    @Override
    public ArrayList<TaskItem> queryItems() {
        Uri uri = getContentUri();
        // Direction 0 queries through UriUtils.toOwnerUri instead of the plain collection URI, and
        // that same URI is handed to each item.
        if (mDirection == 0) {
            uri = UriUtils.toOwnerUri(uri);
        }
        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.MediaColumns.MIME_TYPE).append(" in (");
        // Emits one placeholder per MIME type, separated by commas with no trailing comma; with
        // seven types the filter reads mime_type in (?, ?, ?, ?, ?, ?, ?).
        for (int i = 0; i < MIME_TYPES.length; i++) {
            if (i == MIME_TYPES.length - 1) {
                selection.append("?");
            } else {
                selection.append("?, ");
            }
        }
        selection.append(")");

        Cursor cursor = null;
        ArrayList<TaskItem> taskItems = new ArrayList<>();
        try {
            cursor = mContext.getContentResolver().query(uri, BaseMediaItem.PROJECTION.toArray(new String[0]), selection.toString(), MIME_TYPES, null);
            // A null cursor throws here and lands in the catch, so the caller gets an empty list
            // rather than an exception.
            while (cursor.moveToNext()) {
                DocumentItem documentItem = new DocumentItem();
                documentItem.loadFromCursor(mContext, cursor, uri);
                taskItems.add(documentItem);
            }
        } catch (Exception e) {
            // Any failure, including one partway through the rows, is only logged; items added
            // before it are still returned.
            SystemCloneLog.errorMessage("DocumentTransfer", "onInitData failed! e=" + e.toString());
        } finally {
            // Runs on success and on failure alike, so the cursor is released in both cases.
            AppUtils.closeCursorQuietly(cursor);
        }
        return taskItems;
    }
}
