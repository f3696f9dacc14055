package viewmodel;

import java.util.Iterator;

import item.FileItem;

public class SelectedState implements TransferState {
    public TransferViewModel viewModel;

    public SelectedState(TransferViewModel transferViewModel) {
        this.viewModel = transferViewModel;
    }

    /**
     * Keeps selectedCount between 0 and the items size, then re-runs enter to refresh the counts
     * and buttons.
     */
    @Override // viewmodel.TransferState
    public void onItemSelectChanged(boolean z7) {
        if (z7) {
            TransferViewModel transferViewModel = this.viewModel;
            int i8 = transferViewModel.selectedCount + 1;
            transferViewModel.selectedCount = i8;
            if (i8 > transferViewModel.items.getValue().size()) {
                TransferViewModel transferViewModel2 = this.viewModel;
                transferViewModel2.selectedCount = transferViewModel2.items.getValue().size();
            }
        } else {
            TransferViewModel transferViewModel3 = this.viewModel;
            int i10 = transferViewModel3.selectedCount - 1;
            transferViewModel3.selectedCount = i10;
            if (i10 < 0) {
                transferViewModel3.selectedCount = 0;
            }
        }
        enter();
    }

    @Override // viewmodel.TransferState
    public void onSelectAllChanged(int i8) {
        int i10;
        this.viewModel.checkState.setValue(Integer.valueOf(i8));
        // 2 means select all: only items not yet transferred are counted and selected, e.g. 5
        // items with 2 transferred give 3.
        if (this.viewModel.checkState.getValue().intValue() == 2) {
            Iterator<FileItem> it = this.viewModel.items.getValue().iterator();
            i10 = 0;
            while (it.hasNext()) {
                FileItem next = it.next();
                if (!next.transferred) {
                    i10++;
                    if (!next.selected) {
                        next.setSelected(true);
                    }
                }
            }
            this.viewModel.selectedCount = i10;
        } else {
            // Clears selection on untransferred items only; transferred items keep their flag.
            TransferViewModel transferViewModel = this.viewModel;
            transferViewModel.selectedCount = 0;
            Iterator<FileItem> it2 = transferViewModel.items.getValue().iterator();
            while (it2.hasNext()) {
                FileItem next2 = it2.next();
                if (!next2.transferred && next2.selected) {
                    next2.setSelected(false);
                }
            }
        }
        // enter recomputes checkState, overwriting the value set above.
        enter();
    }

    @Override // viewmodel.TransferState
    public void enter() {
        this.viewModel.listVisible.setValue(Boolean.TRUE);
        this.viewModel.emptyVisible.setValue(Boolean.FALSE);
        int size = this.viewModel.items.getValue().size();
        int i8 = this.viewModel.selectedCount;
        if (i8 == 0) {
            this.viewModel.countText.setValue(this.viewModel.textProvider.getTotalCountText(size));
        } else {
            this.viewModel.countText.setValue(this.viewModel.textProvider.getSelectedCountText(i8));
        }
        // In mode 0, transferred items are excluded from the selectable total, e.g. 10 items with
        // selectedTotal 4 leave 6.
        if (this.viewModel.dataConfig.transferMode == 0) {
            size = this.viewModel.items.getValue().size() - this.viewModel.selectedTotal;
        }
        // checkState ends at 2 when nothing is selectable or everything selectable is selected,
        // otherwise 0.
        int i10 = 2;
        if (size > 0) {
            this.viewModel.hasItems.setValue(Boolean.TRUE);
            if (this.viewModel.selectedCount < size) {
                i10 = 0;
            }
        } else {
            this.viewModel.hasItems.setValue(Boolean.FALSE);
        }
        this.viewModel.checkState.setValue(Integer.valueOf(i10));
        // Start needs at least one selectable item and one selected item.
        if (size <= 0 || this.viewModel.selectedCount == 0) {
            this.viewModel.startEnabled.setValue(Boolean.FALSE);
        } else {
            this.viewModel.startEnabled.setValue(Boolean.TRUE);
        }
    }
}
