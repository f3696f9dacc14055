// Stand-in for the host's media store (the platform's MediaProvider): one files table behind the store's
// file, image, audio and video tables, each row's bytes kept in a file, so that a copy really copies.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;
    private File dir;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " mime_type TEXT, _size INTEGER DEFAULT 0, media_type INTEGER, relative_path TEXT,"
                + " datetaken INTEGER, width INTEGER, height INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
        try {
            // Each row's bytes live in a temporary folder under the app's cache, in a file named
            // by the row id, where the platform provider keeps them at the row's own path in
            // shared storage.
            dir = Files.createTempDirectory(getContext().getCacheDir().toPath(), "media").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** The media type that the uri's table holds (external/images/media ...), or -1 for all files. */
    private static int tableType(Uri uri) {
        switch (uri.getPathSegments().get(1)) {
            case "images":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "audio":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            case "video":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            default:
                return -1;
        }
    }

    private static String where(Uri uri, String selection) {
        StringBuilder where = new StringBuilder("1");
        if (tableType(uri) >= 0) {
            where.append(" AND media_type=").append(tableType(uri));
        }
        if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            where.append(" AND _id=").append(Long.parseLong(uri.getLastPathSegment()));
        }
        if (!TextUtils.isEmpty(selection)) {
            where.append(" AND (").append(selection).append(')');
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().contains("thumbnails")) {
            return new MatrixCursor(projection); // this store keeps no thumbnails
        }
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("media_type")) {
            String mime = String.valueOf(row.getAsString("mime_type"));
            int type = tableType(uri);
            row.put("media_type", type >= 0 ? type : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2
                    : mime.startsWith("video/") ? 3 : 0);
        }
        String path = row.getAsString("relative_path");
        if (path != null) {
            String folder = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            row.put("bucket_id", String.valueOf(folder.toLowerCase().hashCode()));
            row.put("bucket_display_name", folder.substring(folder.lastIndexOf('/') + 1));
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the row changes: a new relative path or name moves no bytes, while the platform
        // provider moves the file along.
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor rows = query(uri, new String[]{"_id"}, selection, selectionArgs, null)) {
            while (rows.moveToNext()) {
                new File(dir, rows.getString(0)).delete();
            }
        }
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** A row's bytes, in a file of its own; a written file's size is recorded in its row when it is closed. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(dir, uri.getLastPathSegment());
        if (!mode.contains("w")) {
            if (!file.exists()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()), e -> {
                ContentValues size = new ContentValues();
                size.put("_size", file.length());
                update(uri, size, null, null);
            });
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }
}
