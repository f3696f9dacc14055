package app.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.task.DataInitObserver;
import app.task.DataTransferObserver;
import app.task.TaskItem;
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
        return queryMedia(null, null, MediaStore.MediaColumns.DISPLAY_NAME);
    }
}
