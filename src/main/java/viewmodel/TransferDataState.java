/*
 * TransferViewModel state while a transfer runs. Entering it hides select-all, disables start and
 * clears pendingAction to 0. Selection events are only logged.
 */
package viewmodel;

import app.clone.util.SystemCloneLog;

public class TransferDataState implements TransferState {
    public TransferViewModel viewModel;

    public TransferDataState(TransferViewModel transferViewModel) {
        this.viewModel = transferViewModel;
    }

    @Override
    public void onItemSelectChanged(boolean selected) {
        SystemCloneLog.errorMessage("TransferDataState", "do nothing onSelectChanged in TransferDataState");
    }

    @Override
    public void onSelectAllChanged(int checkState) {
        SystemCloneLog.errorMessage("TransferDataState", "do nothing onSelectAllChanged in TransferDataState");
    }

    @Override
    public void enter() {
        this.viewModel.hasItems.setValue(Boolean.FALSE);
        this.viewModel.startEnabled.setValue(Boolean.FALSE);
        // onFailure sets pendingAction again, and resetActionState reads it to decide whether to
        // leave this state.
        this.viewModel.pendingAction = 0;
    }
}
