package viewmodel;

import app.clone.util.SystemCloneLog;

public class InitDataState implements TransferState {
    public TransferViewModel viewModel;

    public InitDataState(TransferViewModel transferViewModel) {
        this.viewModel = transferViewModel;
    }

    @Override // viewmodel.TransferState
    public void onItemSelectChanged(boolean z7) {
        SystemCloneLog.errorMessage("InitDataState", "do nothing onSelectChanged in InitDataState");
    }

    @Override // viewmodel.TransferState
    public void onSelectAllChanged(int i8) {
        SystemCloneLog.errorMessage("InitDataState", "do nothing onSelectAllChanged in InitDataState");
    }

    /**
     * Resets the selection and turns everything off until data arrives: count 0, checkState 0, and
     * list, empty view and start all FALSE.
     */
    @Override // viewmodel.TransferState
    public void enter() {
        TransferViewModel transferViewModel = this.viewModel;
        transferViewModel.selectedCount = 0;
        transferViewModel.titleText.setValue(transferViewModel.textProvider.getTitle());
        // Counts whatever items holds now; right after init that is an empty list, so 0.
        this.viewModel.countText.setValue(this.viewModel.textProvider.getTotalCountText(this.viewModel.items.getValue().size()));
        this.viewModel.checkState.setValue(0);
        this.viewModel.hasItems.setValue(Boolean.FALSE);
        this.viewModel.subtitleText.setValue(this.viewModel.textProvider.getSubtitle());
        this.viewModel.startEnabled.setValue(Boolean.FALSE);
        this.viewModel.listVisible.setValue(Boolean.FALSE);
        this.viewModel.emptyVisible.setValue(Boolean.FALSE);
    }
}
