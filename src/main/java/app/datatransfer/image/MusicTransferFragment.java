/*
 * Supplies music texts for the transfer page. Code 101 gets the no-space error title; other codes
 * get a failure title chosen by direction. The success toast shows a fixed music path, and section
 * titles are not rebuilt.
 */
package app.datatransfer.image;

import android.widget.Toast;

import com.coloros.systemclone.datatransfer.R;

public class MusicTransferFragment extends TransferBaseFragment {

    @Override
    public TransferBaseFragment.ErrorInfo createErrorInfo(final int code) {
        final ErrorInfo errorInfo = new ErrorInfo(code);
        // Code 101 is checked before direction, so a no-space error shows the same title both
        // ways.
        if (code == 101) {
            errorInfo.message = hostContext.getString(R.string.datatrans_dialog_title_no_space);
        } else if (transferOption.direction == 0) {
            errorInfo.message = hostContext.getString(R.string.datatrans_dialog_title_trans_in_fail);
        } else {
            errorInfo.message =
                    hostContext.getString(R.string.datatrans_dialog_title_trans_out_fail);
        }
        return errorInfo;
    }

    @Override
    public void showSuccessToast() {
        if (transferOption.direction == 0) {
            Toast.makeText(hostContext, hostContext
                            .getString(R.string.datatrans_toast_trans_in_success_file,
                                    "sdcard/Music/SystemClone"),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(hostContext, hostContext
                            .getString(R.string.datatrans_toast_trans_out_success_file,
                                    "sdcard/Music/SystemClone"),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isListRefreshEnabled() {
        // False keeps sectionAdapter null, so no section titles appear while scrolling.
        return false;
    }
}
