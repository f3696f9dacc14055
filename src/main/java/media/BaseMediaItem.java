/*
 * Turns one media store row into a TaskItem. loadFromCursor builds the row's content uri from the
 * queried uri and _ID, copies the name, MIME type and size, and fills the display texts.
 * MEDIA_TYPE is optional, so callers whose projection lacks it must set the type themselves.
 */
package media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.util.Arrays;
import java.util.List;

import app.task.TaskItem;

/** A file of the media store: its row's uri, name, type and size; the row shows the name and size. */
public class BaseMediaItem extends TaskItem {
    /** Kinds of getDocumentType besides the documents' own codes (6 to 9): the store's media types. */
    public static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    public static final int TYPE_AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
    public static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    /**
     * The columns queryMedia asks for; MEDIA_TYPE here lets getDocumentType tell images, audio and
     * video apart.
     */
    public static final List<String> PROJECTION = Arrays.asList(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Files.FileColumns.MEDIA_TYPE);

    public Uri uri;
    public String mDisplayName;
    public String mMimeType;
    public long size;
    public int mMediaType;

    public String getMimeType() {
        return mMimeType;
    }

    public int getDocumentType() {
        return mMediaType;
    }

    public void loadFromCursor(Context context, Cursor cursor, Uri uri) {
        // The item's uri sits under the uri that was queried, so items read from the owner's store
        // point into that store.
        this.uri = ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
        mDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
        mMimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
        size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
        int mediaTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
        // getColumnIndex gives -1 for a missing column, which leaves type 0, none of the named
        // kinds.
        mMediaType = mediaTypeIndex < 0 ? 0 : cursor.getInt(mediaTypeIndex);
        text = mDisplayName;
        // The row's second line: a readable size such as 1.5 MB from Formatter.
        title = Formatter.formatFileSize(context, size);
    }

    @Override
    public int weight() {
        return 1;
    }
}
