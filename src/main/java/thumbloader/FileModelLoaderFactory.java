/*
 * Adapts Glide's Uri-to-InputStream loader to FileModel. build fetches that loader from the
 * MultiModelLoaderFactory, and the returned loader forwards handles and buildLoadData to it.
 */
package thumbloader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import signature.ObjectKey;

/** Loads a FileModel's bytes through Glide's own uri loaders, cached under the model's key. */
public class FileModelLoaderFactory implements ModelLoaderFactory<FileModel, InputStream> {

    @Override
    public ModelLoader<FileModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
        ModelLoader<Uri, InputStream> uriLoader = multiFactory.build(Uri.class, InputStream.class);
        return new ModelLoader<FileModel, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(FileModel model, int width, int height, Options options) {
                LoadData<InputStream> data = uriLoader.buildLoadData(model.uri, width, height, options);
                // Keeps the uri loader's fetcher but keys the load on ObjectKey(model). A null
                // result means the uri loader cannot fetch this uri.
                return data == null ? null : new LoadData<>(new ObjectKey(model), data.fetcher);
            }

            @Override
            public boolean handles(FileModel model) {
                return uriLoader.handles(model.uri);
            }
        };
    }

    @Override
    public void teardown() {
    }
}
