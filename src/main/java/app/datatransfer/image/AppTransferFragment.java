/*
 * Supplies app-specific texts to the transfer page: a no-space or app failure error title, an app
 * progress title and a success toast. Section titles are rebuilt on each list load, and the
 * running transfer is cancelled through the TransferManager singleton when the fragment is
 * destroyed.
 */
package app.datatransfer.image;

import android.widget.Toast;

import com.coloros.systemclone.datatransfer.R;

import manager.TransferManager;

public class AppTransferFragment extends TransferBaseFragment {

    @Override
    public TransferBaseFragment.ErrorInfo createErrorInfo(final int code) {
        final ErrorInfo errorInfo = new ErrorInfo(code);
        if (code == 101) {
            errorInfo.message = hostContext.getString(R.string.datatrans_dialog_title_no_space);
        } else {
            errorInfo.message =
                    hostContext.getString(R.string.datatrans_dialog_title_trans_in_fail_app);
        }
        return errorInfo;
    }

    @Override
    public TransferBaseFragment.ProgressInfo createProgressInfo() {
        final ProgressInfo progressInfo = new ProgressInfo();
        progressInfo.title =
                hostContext.getString(R.string.datatrans_pro_dialog_title_trans_ining_app);
        return progressInfo;
    }

    @Override
    public void showSuccessToast() {
        Toast.makeText(hostContext, R.string.datatrans_toast_trans_in_success_app,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isListRefreshEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class has stopped its empty-state animation.
        TransferManager.getInstance().cancelTransfer(getContext());
    }
}
