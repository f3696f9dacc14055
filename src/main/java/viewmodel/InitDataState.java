/*
 * TransferViewModel state used while items load. Entering it resets the selected count to 0 and
 * fills the title, subtitle and total count from the text provider. It also hides the list, the
 * empty view and the select-all control, and disables start. Selection events are only logged.
 */
package viewmodel;

import app.clone.util.SystemCloneLog;

public class InitDataState implements TransferState {
    public TransferViewModel viewModel;

    public InitDataState(TransferViewModel transferViewModel) {
        this.viewModel = transferViewModel;
    }

    @Override
    public void onItemSelectChanged(boolean selected) {
        SystemCloneLog.errorMessage("InitDataState", "do nothing onSelectChanged in InitDataState");
    }

    @Override
    public void onSelectAllChanged(int checkState) {
        SystemCloneLog.errorMessage("InitDataState", "do nothing onSelectAllChanged in InitDataState");
    }

    @Override
    public void enter() {
        this.viewModel.selectedCount = 0;
        this.viewModel.titleText.setValue(this.viewModel.textProvider.getTitle());
        // items must already hold a list. TransferViewModel.init sets it to an empty one before
        // entering this state, so the count shown at that point is 0.
        this.viewModel.countText.setValue(this.viewModel.textProvider.getTotalCountText(this.viewModel.items.getValue().size()));
        this.viewModel.checkState.setValue(0);
        this.viewModel.hasItems.setValue(Boolean.FALSE);
        this.viewModel.subtitleText.setValue(this.viewModel.textProvider.getSubtitle());
        this.viewModel.startEnabled.setValue(Boolean.FALSE);
        this.viewModel.listVisible.setValue(Boolean.FALSE);
        this.viewModel.emptyVisible.setValue(Boolean.FALSE);
    }
}
