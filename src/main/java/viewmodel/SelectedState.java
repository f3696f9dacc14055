/*
 * TransferViewModel state for a list with items. It tracks how many items are selected and derives
 * from that count the count text, the select-all check state, hasItems and the start button.
 * Single-item toggles adjust selectedCount, and select-all toggles change each untransferred item.
 * Both end by running enter() again to refresh the view data.
 */
package viewmodel;

import java.util.Iterator;

import item.FileItem;

public class SelectedState implements TransferState {
    public TransferViewModel viewModel;

    public SelectedState(TransferViewModel transferViewModel) {
        this.viewModel = transferViewModel;
    }

    @Override
    public void onItemSelectChanged(boolean selected) {
        if (selected) {
            this.viewModel.selectedCount++;
            // The count is kept between 0 and the list size; with 3 items and a count of 3,
            // another select leaves it at 3.
            if (this.viewModel.selectedCount > this.viewModel.items.getValue().size()) {
                this.viewModel.selectedCount = this.viewModel.items.getValue().size();
            }
        } else {
            this.viewModel.selectedCount--;
            if (this.viewModel.selectedCount < 0) {
                this.viewModel.selectedCount = 0;
            }
        }
        enter();
    }

    @Override
    public void onSelectAllChanged(int checkState) {
        int count;
        this.viewModel.checkState.setValue(checkState);
        // A value of 2 selects every item not yet transferred and counts those items; any other
        // value clears them. Transferred items are skipped both ways, so with 5 items, 2 of them
        // transferred, select-all gives a count of 3.
        if (this.viewModel.checkState.getValue() == 2) {
            Iterator<FileItem> it = this.viewModel.items.getValue().iterator();
            count = 0;
            while (it.hasNext()) {
                FileItem next = it.next();
                if (!next.transferred) {
                    count++;
                    if (!next.selected) {
                        next.setSelected(true);
                    }
                }
            }
            this.viewModel.selectedCount = count;
        } else {
            this.viewModel.selectedCount = 0;
            Iterator<FileItem> it2 = this.viewModel.items.getValue().iterator();
            while (it2.hasNext()) {
                FileItem next2 = it2.next();
                if (!next2.transferred && next2.selected) {
                    next2.setSelected(false);
                }
            }
        }
        enter();
    }

    @Override
    public void enter() {
        this.viewModel.listVisible.setValue(Boolean.TRUE);
        this.viewModel.emptyVisible.setValue(Boolean.FALSE);
        int size = this.viewModel.items.getValue().size();
        if (this.viewModel.selectedCount == 0) {
            this.viewModel.countText.setValue(this.viewModel.textProvider.getTotalCountText(size));
        } else {
            this.viewModel.countText.setValue(this.viewModel.textProvider.getSelectedCountText(this.viewModel.selectedCount));
        }
        // In transferMode 0, transferred items stay in the list, so the selectable size is the
        // list size minus selectedTotal. For example, 10 items with 4 transferred leaves 6, and
        // checkState becomes 2 only once 6 are selected.
        if (this.viewModel.dataConfig.transferMode == 0) {
            size = this.viewModel.items.getValue().size() - this.viewModel.selectedTotal;
        }
        int checkState = 2;
        if (size > 0) {
            this.viewModel.hasItems.setValue(Boolean.TRUE);
            if (this.viewModel.selectedCount < size) {
                checkState = 0;
            }
        } else {
            this.viewModel.hasItems.setValue(Boolean.FALSE);
        }
        this.viewModel.checkState.setValue(checkState);
        // Start is enabled only when something is still selectable and at least one item is
        // selected.
        if (size <= 0 || this.viewModel.selectedCount == 0) {
            this.viewModel.startEnabled.setValue(Boolean.FALSE);
        } else {
            this.viewModel.startEnabled.setValue(Boolean.TRUE);
        }
    }
}
