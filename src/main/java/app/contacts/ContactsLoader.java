package app.contacts;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.pinyin.PinyinSource;
import app.task.DataInitObserver;
import app.task.DataTransferObserver;
import app.task.DataTransferTask;
import app.task.TaskItem;
import app.task.TaskRunner;

/**
 * The source side's contacts in pinyin order; a transfer reads each selected contact's data rows
 * and writes them all to the other side in one batch.
 */
public class ContactsLoader extends DataTransferTask {
    public final int direction;

    public ContactsLoader(Context context, int direction, DataInitObserver initObserver, DataTransferObserver transferObserver) {
        super(context, 6, direction, initObserver, transferObserver);
        this.direction = direction;
    }

    @Override
    public ArrayList<TaskItem> loadDataItems() {
        ArrayList<TaskItem> contacts = ContactManager.loadContactInfoList(context, direction == 0);
        PinyinSource.sort(contacts);
        return contacts;
    }

    @Override
    public void prepareTransfer(HashMap<Integer, TaskItem> items) {
    }

    @Override
    public void transferItems(HashMap<Integer, TaskItem> items, TaskRunner runner, DataTransferObserver observer) {
        ArrayList<VCard> contacts = new ArrayList<>();
        for (TaskItem item : items.values()) {
            ContactManager.loadContactDetails(context, (VCard) item);
            contacts.add((VCard) item);
        }
        if (runner.isStopped()) {
            observer.onFailure(1, new ArrayList<>());
        } else if (ContactManager.saveContacts(context, contacts, direction == 1)) {
            observer.onSuccess(new ArrayList<>(items.keySet()));
        } else {
            observer.onFailure(0, new ArrayList<>());
        }
    }
}
