/*
 * Screen states of TransferViewModel; enter() writes the state's view data.
 */
package viewmodel;

public interface TransferState {
    void enter();

    void onItemSelectChanged(boolean selected);

    void onSelectAllChanged(int checkState);
}
