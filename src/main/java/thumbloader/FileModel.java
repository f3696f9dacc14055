/*
 * Equality, hash and text all come from the uri alone, so two models of one uri are
 * interchangeable as keys.
 */
package thumbloader;

import android.net.Uri;

/** Glide's model of a thumbnail: the content uri of a photo or video. */
public class FileModel {
    public final Uri uri;

    public FileModel(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileModel && uri.equals(((FileModel) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
