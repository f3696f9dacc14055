/*
 * Shows images in a checkbox grid and runs the dialogs for transferring the selected images.
 * Direction 0 uses the transfer-in texts, and any other value uses the transfer-out texts. A true
 * value of the view model's showDialog either shows a small-image warning first or goes straight
 * to the base's confirm dialog, and false dismisses it. The flag "has_shown_warning_small_dialog"
 * in the view model's extras is set while the confirm dialog is up and cleared when it is
 * dismissed. The column count comes from the screen width in dp and the divider measured in
 * setupRecyclerView.
 */
package app.datatransfer.image;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.datatransfer.R;

import app.list.adapter.CheckBoxAdapter;
import dialog.AlertDialogBuilder;


public class ImageGridFragment extends TransferBaseFragment {

    /**
     * Whether the small-image warning is enabled. It is updated from the view model's result data.
     */
    public boolean isSmallImagePreMsgShow = false;
    /**
     * Horizontal gap subtracted per column in calculateColumnCount. It stays 1 unless
     * setupRecyclerView finds RelativeLayout params.
     */
    public int mDivider = 1;

    @Override
    public void observeDialogState() {
        viewModel.showDialog.observe(this, this::onTransferConfirmed);
    }

    @Override
    public TransferBaseFragment.ConfirmInfo createConfirmInfo() {
        ConfirmInfo baseInfo = new ConfirmInfo();
        if (transferOption.direction == 0) {
            // selectedCount both chooses the plural form and fills the number in the message.
            baseInfo.message = hostContext.getResources().getQuantityString(R.plurals.datatrans_cfm_dialog_pos_trans_in_image, viewModel.selectedCount, viewModel.selectedCount);
        } else {
            baseInfo.message = hostContext.getResources().getQuantityString(R.plurals.datatrans_cfm_dialog_pos_trans_out_image, viewModel.selectedCount, viewModel.selectedCount);
        }
        return baseInfo;
    }

    @Override
    public TransferBaseFragment.ErrorInfo createErrorInfo(int code) {
        TransferBaseFragment.ErrorInfo baseInfo = new TransferBaseFragment.ErrorInfo(code);
        // Code 101 shows the no-space title whatever the direction.
        if (code == 101) {
            baseInfo.message = hostContext.getString(R.string.datatrans_dialog_title_no_space);
        } else {
            // Every code other than 101 gets a failure title chosen by direction.
            if (transferOption.direction == 0) {
                baseInfo.message = hostContext.getString(R.string.datatrans_dialog_title_trans_in_fail);
            } else {
                baseInfo.message = hostContext.getString(R.string.datatrans_dialog_title_trans_out_fail);
            }
        }
        return baseInfo;
    }


    @Override
    public void showSuccessToast() {
        if (transferOption.direction == 0) {
            // The toast names the image path built around the "SystemClone" folder name.
            Toast.makeText(hostContext,
                    hostContext.getString(R.string.datatrans_toast_trans_in_success_file,
                            hostContext.getString(R.string.datatrans_image_path,
                                    "SystemClone")),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(hostContext,
                    hostContext.getString(R.string.datatrans_toast_trans_out_success_file,
                            hostContext.getString(R.string.datatrans_image_path,
                                    "SystemClone")),
                    Toast.LENGTH_LONG).show();
        }
    }

    public final int calculateColumnCount() {
        DisplayMetrics metrics = hostContext.getResources().getDisplayMetrics();

        int columnCount = 3;
        // Example: 1080 px at density 3 gives 360 dp. With mDivider 1 the loop computes (360 − 3)
        // / 4 = 89, which is at most 135, so it stops at 4 columns. 89 is not below 89, so the
        // result is 4.
        int widthDp = Math.round(metrics.widthPixels / metrics.density);
        int imageWidth = widthDp;

        // Add columns until a cell is no wider than 135dp; too narrow cells fall back to 4 columns
        while (imageWidth > 135) {
            // This computes the width for columnCount + 1 columns before incrementing, so on exit
            // imageWidth matches columnCount. If widthDp starts at 135 or less, the loop never
            // runs and imageWidth equals widthDp.
            imageWidth = (widthDp - (mDivider * columnCount)) / (columnCount + 1);
            columnCount++;
        }

        if (imageWidth < 89) {
            columnCount = 4;
        }
        return columnCount;
    }

    public final void onTransferConfirmed(Boolean isConfirmed) {
        if (isConfirmed) {
            // A missing or non-Boolean flag counts as false, meaning the warning has not been
            // passed yet.
            Object shown = viewModel.extras.get("has_shown_warning_small_dialog");
            // The warning shows only for direction 0, only when the flag is not yet set, and only
            // when the preference is on; otherwise the confirm dialog opens directly.
            if (transferOption.direction == 0
                    && !(shown instanceof Boolean ? (Boolean) shown : false)
                    && isSmallImagePreMsgShow) {
                showSmallImageWarning();
            } else {
                showTransferDialog();
            }
        } else {
            // A false value closes any open confirm dialog.
            dismissConfirmDialog();
        }
    }

    public final void onWarningPreferenceChanged(Object value) {
        // Non-Boolean values are ignored and the previous setting is kept.
        if (value instanceof Boolean) {
            isSmallImagePreMsgShow = (Boolean) value;
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflate, ViewGroup root, Bundle savedInstanceState) {
        View view = super.createContentView(layoutInflate, root, savedInstanceState);
        // This observer is added only after the base has built the view.
        viewModel.getResultData().observe(this, this::onWarningPreferenceChanged);
        return view;
    }

    public final void onWarningConfirmed(DialogInterface dialog, int which) {
        // The warning's positive button continues to the normal confirm dialog.
        showTransferDialog();
    }

    public final void onWarningCancelled(DialogInterface dialog, int which) {
        // Setting showDialog to false routes through onTransferConfirmed, which dismisses the
        // confirm dialog.
        viewModel.showDialog.setValue(false);
    }

    public final void onWarningDismissed(DialogInterface dialog) {
        // Clearing both values on dismissal means the next true showDialog value checks the
        // warning again.
        viewModel.showDialog.setValue(false);
        viewModel.extras.put("has_shown_warning_small_dialog", false);
    }


    public final void showTransferDialog() {
        showConfirmDialog(this::onWarningDismissed);
        // The flag is set after the dialog opens, so a later true value while it is up skips the
        // warning.
        viewModel.extras.put("has_shown_warning_small_dialog", true);
    }

    public final void showSmallImageWarning() {
        // The dialog needs an attached activity, so nothing shows when detached. It cannot be
        // cancelled, so only its two buttons close it.
        if (getActivity() != null) {
            new AlertDialogBuilder(getActivity())
                    .setTitle(R.string.datatrans_dialog_title_trans_in_warning_small_image)
                    .setMessage(R.string.datatrans_dialog_summary_trans_in_warning_small_image)
                    .setPositiveButton(R.string.datatrans_bottom_btn_trans_in, this::onWarningConfirmed)
                    .setNegativeButton(com.coloros.systemclone.common.R.string.sysclone_common_cancel, this::onWarningCancelled)
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public CheckBoxAdapter setupRecyclerView(RecyclerView recyclerView) {
        ViewGroup.LayoutParams layoutParam = recyclerView.getLayoutParams();
        if (layoutParam instanceof RelativeLayout.LayoutParams) {
            int margin = getResources().getDimensionPixelOffset(R.dimen.grid_img_recycler_margin_horizontal);
            float divider = getResources().getDimension(R.dimen.grid_img_divider_margin_horizontal);
            // The divider dimension is doubled and rounded. For example, 2.5 px gives mDivider 5.
            mDivider = Math.round(2 * divider);

            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParam;
            relativeLayoutParams.setMarginStart(margin);
            relativeLayoutParams.setMarginEnd(margin);
        }

        // The column count is computed here, after mDivider has been set above.
        recyclerView.setLayoutManager(new GridLayoutManager(hostContext, calculateColumnCount()));
        CheckBoxAdapter adapter = new CheckBoxAdapter(hostContext, recyclerView, R.layout.item_grid_imageview);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public boolean isListRefreshEnabled() {
        return false;
    }

}
