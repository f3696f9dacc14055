// Stand-in for the host's contacts store (the platform's ContactsProvider2): raw contacts and their data rows, one
// contact per raw contact, with the contacts list, a contact's entities and the data rows to read them back.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider2 extends ContentProvider {
    private SQLiteDatabase db;
    /** How many batches were applied. */
    public int batches;

    @Override
    public boolean onCreate() {
        // The store is an in-memory database, empty at each onCreate, and contacts are never
        // aggregated: each contact's id is its raw contact's id, unlike the platform provider.
        db = SQLiteDatabase.create(null);
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i);
        }
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, aggregation_needed INTEGER,"
                + " aggregation_mode INTEGER, account_name TEXT, account_type TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " is_primary INTEGER DEFAULT 0" + data + ")");
        db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, n.data1 AS display_name, r._id AS lookup,"
                + " r._id AS contact_last_updated_timestamp FROM raw_contacts r LEFT JOIN data n"
                + " ON n.raw_contact_id = r._id AND n.mimetype = 'vnd.android.cursor.item/name'");
        db.execSQL("CREATE VIEW entities AS SELECT d.*, d.raw_contact_id AS contact_id, c.display_name,"
                + " r.account_name, r.account_type FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id"
                + " LEFT JOIN contacts c ON c._id = d.raw_contact_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.get(0).equals("contacts") && path.size() == 5 && path.get(4).equals("entities")) {
            // contacts/lookup/<key>/<id>/entities
            selection = "contact_id=" + Long.parseLong(path.get(3)) + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
            return db.query("entities", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return db.query(path.get(0), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean raw = uri.getPathSegments().get(0).equals("raw_contacts");
        return ContentUris.withAppendedId(uri, db.insertOrThrow(raw ? "raw_contacts" : "data", raw ? "account_name" : "mimetype", values));
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        batches++;
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update and delete always throw here, where the platform provider changes or removes the
        // rows.
        throw new UnsupportedOperationException("the app only inserts contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app only inserts contacts");
    }

    @Override
    public String getType(Uri uri) {
        // Always null here; the platform provider gives each uri's MIME type.
        return null;
    }
}
