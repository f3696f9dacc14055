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
        transferViewModel.titleText.m(transferViewModel.textProvider.getTitle());
        // Counts whatever items holds now; right after init that is an empty list, so 0.
        this.viewModel.countText.m(this.viewModel.textProvider.getTotalCountText(this.viewModel.items.e().size()));
        this.viewModel.checkState.m(0);
        this.viewModel.hasItems.m(Boolean.FALSE);
        this.viewModel.subtitleText.m(this.viewModel.textProvider.getSubtitle());
        this.viewModel.startEnabled.m(Boolean.FALSE);
        this.viewModel.listVisible.m(Boolean.FALSE);
        this.viewModel.emptyVisible.m(Boolean.FALSE);
    }
}
