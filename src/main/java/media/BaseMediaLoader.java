package media;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import app.task.DataInitObserver;
import app.task.DataTransferObserver;
import app.task.DataTransferTask;
import app.task.TaskItem;
import app.task.TaskRunner;
import app.transfer.MediaStoreCopyStrategy;
import app.transfer.MediaTransferAgent;

/**
 * Lists one kind of media store file and copies the selected ones between the users: in
 * (direction 0) from the owner's store into this user's, out (1) the other way, into
 * getRelativePath.
 */
public abstract class BaseMediaLoader extends DataTransferTask {
    public final Context mContext;
    public final int mDirection;
    public MediaTransferAgent agent;

    public BaseMediaLoader(Context context, int direction, int type, DataInitObserver initObserver,
            DataTransferObserver transferObserver) {
        super(context, type, direction, initObserver, transferObserver);
        mContext = context;
        mDirection = direction;
    }

    public abstract String getRelativePath();

    public abstract Uri getContentUri();

    public abstract ArrayList<TaskItem> queryItems();

    @Override
    public ArrayList<TaskItem> loadDataItems() {
        return queryItems();
    }

    @Override
    public void prepareTransfer(HashMap<Integer, TaskItem> items) {
        agent = new MediaTransferAgent(new MediaStoreCopyStrategy(mDirection, getContentUri(), getRelativePath()), true);
        agent.prepareItems(media(items));
    }

    @Override
    public void transferItems(HashMap<Integer, TaskItem> items, TaskRunner runner, DataTransferObserver observer) {
        agent.startTransfer(mContext, media(items), runner, observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static HashMap<Integer, BaseMediaItem> media(HashMap<Integer, TaskItem> items) {
        return (HashMap) items;
    }
}
