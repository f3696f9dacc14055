/*
 * Loads image albums for a data transfer and exposes them as LiveData. initData creates the
 * LiveData holders and starts one ImageDataInitTask, with this view model as its observer. The
 * task calls onDataUpdate, which wraps each TaskItem in an AlbumItem and publishes the new list.
 * When no items arrive, it also sets the empty flag and message. Calls to initData after the first
 * are only logged.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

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

public class ImageAlbumViewModel extends AndroidViewModel implements DataInitObserver {
    public Context context;
    public MutableLiveData<Boolean> emptyState;
    public MutableLiveData<String> emptyText;
    public MutableLiveData<ArrayList<AlbumItem>> images;
    public DataInitTask loader;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<String> titleText;

    public ImageAlbumViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.loading = new MutableLiveData<>(Boolean.FALSE);
        this.titleText = new MutableLiveData<>(this.context.getString(R.string.datatrans_title_image));
        // emptyState and images stay null until initData runs, so onDataUpdate and getImageList
        // depend on initData being called first.
        this.emptyText = new MutableLiveData<>("");
    }

    @Override
    public void onCustomizeDataComplete(Object result) {
    }

    @Override
    public void onDataUpdate(ArrayList<TaskItem> arrayList) {
        this.loading.setValue(Boolean.TRUE);
        // An empty list sets the flag and message, and the loop below still publishes an empty
        // album list.
        if (arrayList.size() == 0) {
            this.emptyState.setValue(Boolean.TRUE);
            this.emptyText.setValue(this.context.getString(R.string.datatrans_no_image));
        }
        ArrayList<AlbumItem> albumItems = new ArrayList<>();
        Iterator<TaskItem> it = arrayList.iterator();
        while (it.hasNext()) {
            albumItems.add(new AlbumItem(it.next()));
        }
        this.images.setValue(albumItems);
    }

    public MutableLiveData<ArrayList<AlbumItem>> getImageList() {
        return this.images;
    }

    public void initData(DataTransferOption dataTransferOption) {
        // images is set only here, so it marks initialisation and stops a repeat call from
        // starting a second loader.
        if (this.images == null) {
            this.loading = new MutableLiveData<>();
            this.images = new MutableLiveData<>(new ArrayList());
            this.emptyState = new MutableLiveData<>();
            this.loader = new ImageDataInitTask(this.context, dataTransferOption.direction, this);
            this.loader.start();
            return;
        }
        SystemCloneLog.info("ImageAlbumViewModel", "mData != null, not init");
    }
}
