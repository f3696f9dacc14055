/*
 * Supplies contact-specific texts to the transfer page. It builds a confirmation button label from
 * a plural string keyed by the selected count, and a success toast naming the contacts path.
 * Direction 0 picks the transfer-in wording and any other value the transfer-out wording. Error
 * and progress texts come from the base class, and list sections are rebuilt on each load.
 */
package app.datatransfer.image;

import android.widget.Toast;

import com.coloros.systemclone.datatransfer.R;

public class ContactTransferFragment extends TransferBaseFragment {

    @Override
    public TransferBaseFragment.ConfirmInfo createConfirmInfo() {
        final ConfirmInfo confirmInfo = new ConfirmInfo();
        if (transferOption.direction == 0) {
            // The count is both plural selector and format argument, so 1 and 4 selected contacts
            // each get matching wording with the number filled in.
            confirmInfo.message = hostContext.getResources().getQuantityString(
                    R.plurals.datatrans_cfm_dialog_pos_trans_in_contacts,
                    viewModel.selectedCount, viewModel.selectedCount);
        } else {
            confirmInfo.message = hostContext.getResources().getQuantityString(
                    R.plurals.datatrans_cfm_dialog_pos_trans_out_contacts,
                    viewModel.selectedCount, viewModel.selectedCount);
        }
        return confirmInfo;
    }

    @Override
    public void showSuccessToast() {
        if (transferOption.direction == 0) {
            // The contacts path is itself a resource string, inserted as the toast's format
            // argument.
            Toast.makeText(hostContext, hostContext
                            .getString(R.string.datatrans_toast_trans_in_success_file,
                                    hostContext
                                            .getString(R.string.datatrans_contacts_path)),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(hostContext, hostContext
                            .getString(R.string.datatrans_toast_trans_out_success_file,
                                    hostContext
                                            .getString(R.string.datatrans_contacts_path)),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isListRefreshEnabled() {
        return true;
    }
}
