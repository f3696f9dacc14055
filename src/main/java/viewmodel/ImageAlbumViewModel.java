package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.a_2;
import androidx.lifecycle.u_2;

import com.coloros.systemclone.datatransfer.R;

import java.util.ArrayList;
import java.util.Iterator;

import item.AlbumItem;
import loader.ImageDataInitTask;
import option.DataTransferOption;
import app.task.DataInitObserver;
import app.task.DataInitTask;
import app.task.TaskItem;
import app.clone.util.SystemCloneLog;

public class ImageAlbumViewModel extends a_2 implements DataInitObserver {
    public Context context;
    public u_2<Boolean> emptyState;
    public u_2<String> emptyText;
    public u_2<ArrayList<AlbumItem>> images;
    public DataInitTask loader;
    public u_2<Boolean> loading;
    public u_2<String> titleText;

    /**
     * The constructor only prepares loading, titleText and emptyText; images and emptyState stay
     * null until initData.
     */
    public ImageAlbumViewModel(Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
        this.loading = new u_2<>(Boolean.FALSE);
        this.titleText = new u_2<>(this.context.getString(R.string.datatrans_title_image));
        this.emptyText = new u_2<>("");
    }

    @Override // app.task.DataInitObserver
    public void onCustomizeDataComplete(Object obj) {
    }

    @Override // app.task.DataInitObserver
    public void onDataUpdate(ArrayList<TaskItem> arrayList) {
        this.loading.m(Boolean.TRUE);
        // Only an empty update touches emptyState and emptyText; a later non-empty update leaves
        // them as they are.
        if (arrayList.size() == 0) {
            this.emptyState.m(Boolean.TRUE);
            this.emptyText.m(this.context.getString(R.string.datatrans_no_image));
        }
        // Each TaskItem becomes one AlbumItem, keeping order.
        ArrayList<AlbumItem> arrayList2 = new ArrayList<>();
        Iterator<TaskItem> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new AlbumItem(it.next()));
        }
        this.images.m(arrayList2);
    }

    public u_2<ArrayList<AlbumItem>> getImageList() {
        return this.images;
    }

    /**
     * Runs once: the images null check makes later calls only log. All holders are created before
     * the loader starts, since its callbacks use them.
     */
    public void initData(DataTransferOption dataTransferOption) {
        if (this.images == null) {
            this.loading = new u_2<>();
            this.images = new u_2<>(new ArrayList());
            this.emptyState = new u_2<>();
            DataInitTask task = new ImageDataInitTask(this.context, dataTransferOption.source, this);
            this.loader = task;
            task.start();
            return;
        }
        SystemCloneLog.info("ImageAlbumViewModel", "mData != null, not init");
    }
}
