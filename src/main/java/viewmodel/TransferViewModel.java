/*
 * Drives a file transfer screen. init creates the item list, the text provider and a transfer
 * task, starts the task and enters the init state. The task reports loaded items through
 * onDataUpdate, which moves to the empty or selected state, and reports results through onSuccess
 * and onFailure. User actions reach the current TransferState, and startTransfer hands the chosen
 * items to the task. actionState gives the transfer phase: 1 on start, 2 on success, 3 on failure
 * and 0 after resetActionState.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.coui.appcompat.checkbox.COUICheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import item.FileItem;
import item.SelectionListener;
import option.DataTransferOption;
import provider.TextProviderFactory;
import provider.TextProviderWrapper;
import app.task.DataInitObserver;
import app.task.DataTransferObserver;
import app.task.DataTransferTask;
import app.task.TaskItem;
import app.task.TransferTaskFactory;
import app.clone.util.SystemCloneLog;

public class TransferViewModel extends AndroidViewModel implements DataInitObserver, DataTransferObserver, SelectionListener {
    public MutableLiveData<Integer> actionState;
    public MutableLiveData<Integer> checkState;
    public MutableLiveData<String> countText;
    public Context context;
    public DataTransferOption dataConfig;
    public MutableLiveData<Boolean> emptyVisible;
    public TransferState emptyState;
    public TransferState initState;
    public MutableLiveData<Boolean> listVisible;
    public MutableLiveData<Boolean> hasItems;
    public MutableLiveData<ArrayList<FileItem>> items;
    public MutableLiveData<String> messageText;
    /**
     * Holds the failure code from onFailure; only the value 1 makes resetActionState return to a
     * list state after a failure.
     */
    public int pendingAction;
    public MutableLiveData<Object> resultData;
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public MutableLiveData<Integer> selectAllState;
    public MutableLiveData<Boolean> showDialog;
    public MutableLiveData<Boolean> startEnabled;
    public MutableLiveData<String> subtitleText;
    public MutableLiveData<String> titleText;
    public TextProviderWrapper textProvider;
    public DataTransferTask transferController;
    public HashMap<String, Object> extras;
    /**
     * selectedCount counts the chosen items. selectedTotal adds up the sizes of every reported
     * result list and is only ever increased here.
     */
    public int selectedCount;
    public int selectedTotal;
    public TransferState selectedState;
    public TransferState state;
    public TransferState transferState;

    public TransferViewModel(Application application) {
        super(application);
        this.selectAllState = new MutableLiveData<>(0);
        this.actionState = new MutableLiveData<>(0);
        this.startEnabled = new MutableLiveData<>(Boolean.FALSE);
        this.titleText = new MutableLiveData<>("");
        this.countText = new MutableLiveData<>("");
        this.checkState = new MutableLiveData<>(0);
        this.hasItems = new MutableLiveData<>(Boolean.FALSE);
        this.subtitleText = new MutableLiveData<>("");
        this.messageText = new MutableLiveData<>("");
        this.showDialog = new MutableLiveData<>(Boolean.FALSE);
        this.extras = new HashMap<>();
        // The four states write this view model's LiveData in enter(). listVisible, emptyVisible
        // and items are created only in init, so no state may be entered before init.
        this.initState = new InitDataState(this);
        this.emptyState = new EmptyDataState(this);
        this.selectedState = new SelectedState(this);
        this.transferState = new TransferDataState(this);
        this.context = application.getApplicationContext();
    }

    /**
     * The reported values are used as positions in items. In transferMode 0, each reported item is
     * marked transferred and stays in the list. selectedTotal grows by the count: 3 finished items
     * after 2 earlier ones gives 5, which SelectedState subtracts from the list size.
     */
    public final void updateSelection(ArrayList<Integer> arrayList) {
        this.selectedIds = arrayList;
        this.selectedCount = 0;
        this.selectedTotal += arrayList.size();
        if (this.dataConfig.transferMode == 0) {
            Iterator<Integer> it = this.selectedIds.iterator();
            while (it.hasNext()) {
                this.items.getValue().get(it.next()).setTransferred(true);
            }
        }
    }

    public MutableLiveData<Object> getResultData() {
        return this.resultData;
    }

    @Override
    public void onSelectChanged(boolean selected) {
        this.state.onItemSelectChanged(selected);
    }

    @Override
    public void onProgress(int progress) {
        this.selectAllState.setValue(progress);
    }

    public MutableLiveData<ArrayList<FileItem>> getItems() {
        return this.items;
    }

    public MutableLiveData<Integer> getSelectAllState() {
        return this.selectAllState;
    }

    public MutableLiveData<Integer> getActionState() {
        return this.actionState;
    }

    @Override
    public void onCustomizeDataComplete(Object result) {
        // A null result is ignored, so resultData keeps its last value, starting with the
        // placeholder object from init.
        if (result != null) {
            this.resultData.setValue(result);
        }
    }

    @Override
    public void onDataUpdate(ArrayList<TaskItem> arrayList) {
        ArrayList<FileItem> fileItems = new ArrayList<>();
        Iterator<TaskItem> it = arrayList.iterator();
        while (it.hasNext()) {
            fileItems.add(new FileItem(it.next(), this));
        }
        this.items.setValue(fileItems);
        if (this.items.getValue().size() == 0) {
            setState(this.emptyState);
        } else {
            setState(this.selectedState);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.transferController.cancel();
    }

    @Override
    public void onFailure(int failureCode, ArrayList<Integer> arrayList) {
        // Both results first mark the reported items and clear selectedCount; resetActionState
        // later picks the next state.
        updateSelection(arrayList);
        this.pendingAction = failureCode;
        this.actionState.setValue(3);
    }

    @Override
    public void onSuccess(ArrayList<Integer> arrayList) {
        updateSelection(arrayList);
        this.actionState.setValue(2);
    }

    public void init(DataTransferOption dataTransferOption) {
        // items is set only here, so only the first call per view model creates the LiveData and
        // starts the task. items must be assigned before setState(initState), because
        // InitDataState reads the list size.
        if (this.items == null) {
            this.dataConfig = dataTransferOption;
            this.textProvider = TextProviderFactory.create(this.context, dataTransferOption);
            this.listVisible = new MutableLiveData<>();
            this.emptyVisible = new MutableLiveData<>();
            this.items = new MutableLiveData<>(new ArrayList());
            this.resultData = new MutableLiveData<>(new Object());
            this.transferController = TransferTaskFactory.INSTANCE.createTransferTask(this.context, dataTransferOption, this, this);
            this.transferController.start();
            setState(this.initState);
            return;
        }
        SystemCloneLog.info("TransferViewModel", "mData != null, not init");
    }

    public void onClickShowDialog(View view) {
        this.showDialog.setValue(Boolean.TRUE);
    }

    public void onCheckBoxClick(View view) {
        if (view instanceof COUICheckBox) {
            // The checkbox's own state after the click is passed on; only SelectedState acts on
            // it.
            this.state.onSelectAllChanged(((COUICheckBox) view).getState());
        }
    }

    public void resetActionState() {
        // After success, the view returns to the list or empty state. After failure it does so
        // only when pendingAction is 1; otherwise the transfer state stays. actionState goes back
        // to 0 in every case.
        if (this.actionState.getValue() == 2) {
            if (this.items.getValue().size() == 0) {
                setState(this.emptyState);
            } else {
                setState(this.selectedState);
            }
        } else if (this.actionState.getValue() == 3 && this.pendingAction == 1) {
            if (this.items.getValue().size() == 0) {
                setState(this.emptyState);
            } else {
                setState(this.selectedState);
            }
        }
        this.actionState.setValue(0);
    }

    /**
     * Every state change goes through here, so enter() runs right after the switch.
     */
    public final void setState(TransferState transferState) {
        this.state = transferState;
        transferState.enter();
    }

    public void startTransfer() {
        HashMap<Integer, TaskItem> hashMap = new HashMap<>();
        ArrayList<FileItem> fileItems = this.items.getValue();
        // Map keys are list positions, so results reported back match items by index in
        // updateSelection. Items already transferred or not selected are left out.
        for (int i = 0; i < fileItems.size(); i++) {
            FileItem fileItem = fileItems.get(i);
            if (!fileItem.transferred && fileItem.selected) {
                hashMap.put(i, fileItem.taskItem);
            }
        }
        // When nothing is left to send, state and actionState stay unchanged and only a warning is
        // logged.
        if (hashMap.size() == 0) {
            SystemCloneLog.warn("TransferViewModel", "onClickStartTransfer but data is empty,return");
        } else {
            this.transferController.startTransfer(hashMap);
            this.actionState.setValue(1);
            setState(this.transferState);
        }
    }
}
