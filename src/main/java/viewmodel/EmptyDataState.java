/*
 * TransferViewModel state for a list with no items. Entering it shows the empty view with the
 * provider's empty message and hides the list. Selection events are only logged as errors.
 */
package viewmodel;

import app.clone.util.SystemCloneLog;

public class EmptyDataState implements TransferState {
    public TransferViewModel viewModel;

    public EmptyDataState(TransferViewModel transferViewModel) {
        this.viewModel = transferViewModel;
    }

    @Override
    public void onItemSelectChanged(boolean selected) {
        SystemCloneLog.errorMessage("EmptyDataState", "do nothing onSelectChanged in EmptyDataState");
    }

    @Override
    public void onSelectAllChanged(int checkState) {
        SystemCloneLog.errorMessage("EmptyDataState", "do nothing onSelectAllChanged in EmptyDataState");
    }

    @Override
    public void enter() {
        this.viewModel.emptyVisible.setValue(Boolean.TRUE);
        this.viewModel.listVisible.setValue(Boolean.FALSE);
        this.viewModel.messageText.setValue(this.viewModel.textProvider.getEmptyMessage());
    }
}
