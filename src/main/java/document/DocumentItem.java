/*
 * Turns a media-store row into a document entry: the base class loads the common columns, then the
 * MIME type is mapped to a numeric document type that getDocumentType reports.
 */
package document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import media.BaseMediaItem;

public class DocumentItem extends BaseMediaItem {
    public int mDocumentType;

    @Override
    public int getDocumentType() {
        return mDocumentType;
    }

    @Override
    public void loadFromCursor(Context context, Cursor cursor, Uri uri) {
        // Runs before the mapping because mMimeType is read right after it; TextUtils.equals
        // treats null as unequal to every literal, so a null type falls through to 0.
        super.loadFromCursor(context, cursor, uri);
        int documentType;
        if (TextUtils.equals(mMimeType, "application/msword")) {
            // The legacy and OpenXML variants of each family share one code: word-processing types
            // give 6, spreadsheet types 7, presentation types 8, PDF 9, and any other type 0.
            documentType = 6;
        } else if (TextUtils.equals(mMimeType, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            documentType = 6;
        } else if (TextUtils.equals(mMimeType, "application/vnd.ms-excel")) {
            documentType = 7;
        } else if (TextUtils.equals(mMimeType, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
            documentType = 7;
        } else if (TextUtils.equals(mMimeType, "application/vnd.ms-powerpoint")) {
            documentType = 8;
        } else if (TextUtils.equals(mMimeType, "application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
            documentType = 8;
        } else if (TextUtils.equals(mMimeType, "application/pdf")) {
            documentType = 9;
        } else {
            documentType = 0;
        }
        mDocumentType = documentType;
    }
}
