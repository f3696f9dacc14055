/*
 * Base page for choosing listed items and transferring them in or out. onAttach reads a
 * DataTransferOption from the arguments; createContentView then binds a TransferViewModel from the
 * activity's store to a check box list and observes its LiveData. New item lists fill the adapter,
 * showDialog opens or closes a confirmation, the select-all state sets the progress bar, and the
 * action state moves between the progress dialog, the success toast and the error dialog.
 * Subclasses supply the texts through the create methods and showSuccessToast, and
 * isListRefreshEnabled decides whether section titles are rebuilt.
 */
package app.datatransfer.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.COUIFastScroller;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.datatransfer.R;
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.list.adapter.CheckBoxAdapter;
import button.BottomButtonHelper;
import androidx.core.content.ContextCompat;
import app.databinding.CheckableRowBinding;
import app.databinding.EmptyStateBaseBinding;
import app.databinding.TransferPageBaseBinding;
import dialog.AlertDialogBuilder;
import app.clone.util.SystemCloneLog;
import item.FileItem;
import option.DataTransferOption;
import preference.PreferenceRoundUtils;
import recycler.RecyclerViewUtils;
import app.ui.select.SectionAdapter;
import app.ui.ToolbarFragment;
import app.window.ContextUtils;
import app.window.DarkModeUtils;
import viewmodel.TransferViewModel;

public abstract class TransferBaseFragment extends ToolbarFragment {
    public static String TAG = "DataTransferFragment";
    /**
     * Set in onAttach from the "key_transfer_option" argument. direction 0 picks transfer-in
     * texts, and transferMode 1 removes sent items from the list.
     */
    public DataTransferOption transferOption;
    /**
     * Assigned inside inflateBinding, which must run before anything that reads this field, such
     * as setupRecyclerView.
     */
    public TransferPageBaseBinding binding;
    public CheckBoxAdapter adapter;
    public TransferViewModel viewModel;
    /**
     * Cleared by dismissProgressDialog; the isShowing check in showProgressDialog keeps a second
     * copy from opening.
     */
    public AlertDialog progressDialog = null;
    /**
     * Cleared by dismissConfirmDialog each time showDialog turns false.
     */
    public AlertDialog confirmDialog = null;
    /**
     * Only its isShowing state is checked before a new error dialog is built.
     */
    public AlertDialog errorDialog = null;
    /**
     * Stays null until the first vertical scroll; section titles need it to exist.
     */
    public COUIFastScroller fastScroller;
    public BottomButtonHelper bottomButtonHelper = null;
    public CheckableRowBinding selectCountBinding;
    /**
     * Rebuilt only when isListRefreshEnabled returns true; while null, the scroll listener shows
     * no section title.
     */
    public SectionAdapter sectionAdapter;
    /**
     * Held only when the empty-state icon is animated, so onDestroy can stop it.
     */
    public AnimatedVectorDrawable loadingDrawable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bottomButtonHelper != null) {
            bottomButtonHelper.release();
        }
    }

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The view model comes from the activity's ViewModelStore, so it outlives this view. init
        // receives the option read in onAttach.
        this.viewModel =
                new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                        .get(TransferViewModel.class);
        this.viewModel.init(this.transferOption);

        // This class's inflateBinding sets the binding field and returns that same object, so the
        // field is ready on the next lines.
        final ViewDataBinding binding =
                inflateBinding(inflater, container, viewModel);
        binding.setLifecycleOwner(this);
        this.adapter = this.setupRecyclerView(this.binding.recyclerView);

        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // the fast scroller is created on the first vertical scroll
                if (dy != 0 && fastScroller == null) {
                    setupFastScroller(hostContext, recyclerView);
                }

                // With list refresh off, sectionAdapter stays null and only the scroller is built.
                if (sectionAdapter == null || fastScroller == null) {
                    return;
                }

                // The layout manager is the LinearLayoutManager from setupRecyclerView. The
                // topmost fully visible row picks the section; if row 12 is that row, its title is
                // shown. An empty title leaves the previous one in place.
                final int position = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                final String sectionTitle = sectionAdapter.getSectionTitle(position);
                if (!TextUtils.isEmpty(sectionTitle)) {
                    fastScroller.setSectionTitleVisible(true);
                    fastScroller.setSectionTitle(sectionTitle);
                }
            }
        });
        // Each new list goes to onListLoaded; the remaining calls wire the empty view, the
        // progress and action observers, the confirmation observer and the bottom button.
        viewModel.getItems().observe(this, this::onListLoaded);
        setupEmptyView();
        observeProgress();
        observeDialogState();
        setupBottomButton();
        return binding.getRoot();
    }

    /**
     * Inflates the page layout and binds it to the view model. When the layout has an app bar, a
     * selected-count bar bound to the same model is put into it.
     */
    public ViewDataBinding inflateBinding(final LayoutInflater inflater,
            final ViewGroup container,
            final TransferViewModel viewModel) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_data_transfer,
                container, false);
        this.binding.setState(viewModel);
        final AppBarLayout appBarLayout = this.binding.getRoot()
                .findViewById(com.coloros.systemclone.common.R.id.appBarLayout);
        if (appBarLayout != null) {
            this.selectCountBinding = DataBindingUtil.inflate(inflater,
                    R.layout.select_count_layout, appBarLayout, false);
            this.selectCountBinding.setModel(viewModel);
            this.selectCountBinding.setLifecycleOwner(this);
            // once the count bar is laid out, push the list below the app bar
            this.selectCountBinding.layout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Layout passes with height 0 are skipped. The first non-zero
                                    // one pads the list container by the whole app bar height,
                                    // count bar included, and then the listener removes itself so
                                    // this runs once.
                                    if (selectCountBinding.layout.getHeight() != 0) {
                                        binding.recyclerContainer
                                                .setPadding(0, appBarLayout.getHeight(), 0, 0);
                                        selectCountBinding.layout.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    }
                                }
                            });
            // Inserted at childCount - 1, before the app bar's last child; with three children it
            // goes in at index 2.
            appBarLayout.addView(this.selectCountBinding.getRoot(),
                    appBarLayout.getChildCount() - 1);
        }
        return this.binding;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        final Bundle argument = getArguments();
        if (argument == null) {
            SystemCloneLog.errorMessage(TAG, "argument is null, finish!");
            finishHost();
            return;
        }
        this.transferOption = argument.getParcelable("key_transfer_option");
        if (transferOption == null) {
            SystemCloneLog.errorMessage(TAG, "option is null, finish!");
            finishHost();
        }
    }

    public final void setupBottomButton() {
        // The margin is set only while the context is alive; the helper and the two-line limit
        // below are applied either way.
        if (getContext() != null && ContextUtils.isContextAlive(getContext())) {
            final LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams)
                            binding.actionButton.getLayoutParams();
            params.bottomMargin = getContext().getResources()
                    .getDimensionPixelOffset(
                            com.coloros.systemclone.common.R.dimen.layout_button_bottom_margin);
            binding.actionButton.setLayoutParams(params);
        }

        // A new helper is made on every call; onDestroyView releases it.
        this.bottomButtonHelper =
                new BottomButtonHelper(binding.actionButton, 0);
        this.binding.actionButton.setMaxLines(2);
    }

    /**
     * Called once, from the scroll listener. Margins come from common dimensions, and the bar
     * stays visible with a draggable thumb.
     */
    public void setupFastScroller(final Context context, final RecyclerView recyclerView) {
        fastScroller = new COUIFastScroller(recyclerView, context);
        final int barMarginTop = this.getResources()
                .getDimensionPixelOffset(com.coloros.systemclone.common.R.dimen.scroller_bar_top_margin);
        final int barMarginBottom =
                this.getResources().getDimensionPixelOffset(
                        com.coloros.systemclone.common.R.dimen.scroller_bar_bottom_margin);
        fastScroller.setBarMarginTop(barMarginTop);
        fastScroller.setBarMarginBottom(barMarginBottom);
        fastScroller.setAutoHide(false);
        fastScroller.setThumbDraggable(true);
    }

    public CheckBoxAdapter setupRecyclerView(final RecyclerView recyclerView) {
        // A default LinearLayoutManager lays rows out vertically, matching the dy check and the
        // cast in the scroll listener.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.hostContext);
        recyclerView.setLayoutManager(layoutManager);
        final CheckBoxAdapter adapter =
                new CheckBoxAdapter(this.hostContext, recyclerView, R.layout.item_recyle_view);
        RecyclerViewUtils.setOverScrollEnabled(recyclerView, false);
        recyclerView.addItemDecoration(new COUIRecyclerView.b_2(this.hostContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void onAnimationFinished(final RecyclerView.ViewHolder holder) {
                super.onAnimationFinished(holder);
                // refresh the rounded background of every row after an animation
                final int itemCount = adapter.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    // findViewByPosition returns null for rows not laid out, and that null is
                    // passed on too. The round type depends only on the total count and the row
                    // index.
                    final View view =
                            layoutManager.findViewByPosition(i);
                    PreferenceRoundUtils.applyPositionInGroup(view,
                            PreferenceRoundUtils.computeRoundType(itemCount, i));
                }
            }
        });
        return adapter;
    }

    public void observeDialogState() {
        // true opens the confirmation, and false closes it.
        viewModel.showDialog.observe(this, this::onConfirmRequested);
    }

    public final void observeProgress() {
        // Select-all state values become progress bar percentages, and action states drive the
        // dialogs and toast.
        viewModel.getSelectAllState().observe(this, this::onProgressChanged);
        viewModel.getActionState().observe(this, this::onTransferStateChanged);
    }

    public final void setupEmptyView() {
        // The empty state lives in a ViewStub; its icon is set up only when the stub inflates.
        binding.stubBinding.setOnInflateListener(this::onEmptyViewInflated);
    }

    public void updateSections(final ArrayList<FileItem> items) {
        // A new section index replaces the old one each time, built from the given list.
        sectionAdapter = new SectionAdapter(items);
    }

    public void dismissConfirmDialog() {
        if (this.confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next request builds a fresh one.
        this.confirmDialog = null;
    }

    public void showConfirmDialog(final DialogInterface.OnDismissListener listener) {
        // When no confirmation is needed or getActivity() is null, the transfer starts at once. The listener
        // is then called directly with a null dialog, so listeners must accept null.
        if (!viewModel.textProvider.confirmRequired || getActivity() == null) {
            viewModel.startTransfer();
            listener.onDismiss(null);
        } else {
            // The confirmation text is the positive button's label, and pressing it starts the
            // transfer. The negative button has no listener and only closes the dialog.
            final ConfirmInfo confirmInfo = createConfirmInfo();
            this.confirmDialog =
                    new AlertDialogBuilder(getActivity(), com.support.dialog.R.style.COUIAlertDialog_Bottom)
                            .setCancelable(true)
                            .setPositiveButton(confirmInfo.message,
                                    this::onConfirmClicked)
                            .setNegativeButton(
                                    com.coloros.systemclone.common.R.string.sysclone_common_cancel,
                                    null)
                            .create();
            // With onConfirmDismissed as listener, closing writes false to showDialog; the
            // observer then calls dismissConfirmDialog, which clears this reference.
            this.confirmDialog.setOnDismissListener(listener);
            if (!this.confirmDialog.isShowing()) {
                this.confirmDialog.show();
            }
        }
    }

    public final void showErrorDialog() {
        // Skipped while an error dialog is visible or the fragment is detached.
        if (this.errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // viewModel.pendingAction is the error code, so 101 selects the no-space text in
        // subclasses that check it.
        final ErrorInfo errorInfo = createErrorInfo(viewModel.pendingAction);
        this.errorDialog = new AlertDialogBuilder(getActivity())
                .setTitle(errorInfo.message)
                .setPositiveButton(
                        com.coloros.systemclone.common.R.string.sysclone_common_dialog_known,
                        this::onErrorAcknowledged)
                .setCancelable(false)
                .show();
        // Neither back nor an outside touch closes it, so the button, which finishes the host, is
        // the only way out.
        errorDialog.setCanceledOnTouchOutside(false);
    }

    public final void showProgressDialog() {
        // At most one progress dialog shows; it can't be cancelled and is closed only by
        // dismissProgressDialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        final ProgressInfo progressInfo = createProgressInfo();
        this.progressDialog = new AlertDialogBuilder(getActivity(),
                com.support.dialog.R.style.COUIAlertDialog_Progress)
                .setTitle(progressInfo.title)
                .setCancelable(false)
                .show();
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The default message depends only on direction; subclasses add the 101 no-space case.
     */
    public TransferBaseFragment.ErrorInfo createErrorInfo(final int code) {
        final ErrorInfo errorInfo = new ErrorInfo(code);
        if (transferOption.direction == 0) {
            errorInfo.message = hostContext.getString(R.string.datatrans_dialog_title_trans_in_fail);
        } else {
            errorInfo.message = hostContext.getString(R.string.datatrans_dialog_title_trans_out_fail);
        }
        return errorInfo;
    }

    public TransferBaseFragment.ConfirmInfo createConfirmInfo() {
        final ConfirmInfo confirmInfo = new ConfirmInfo();
        if (transferOption.direction == 0) {
            // The count is both plural selector and format argument, so 1 and 5 selected files get
            // matching wording with the number filled in.
            confirmInfo.message = hostContext.getResources().getQuantityString(
                    R.plurals.datatrans_cfm_dialog_pos_trans_in_file,
                    viewModel.selectedCount,
                    viewModel.selectedCount
            );
        } else {
            confirmInfo.message = hostContext.getResources().getQuantityString(
                    R.plurals.datatrans_cfm_dialog_pos_trans_out_file,
                    viewModel.selectedCount,
                    viewModel.selectedCount
            );
        }
        return confirmInfo;
    }

    public TransferBaseFragment.ProgressInfo createProgressInfo() {
        final ProgressInfo progressInfo = new ProgressInfo();
        // Direction 0 uses the transfer-in title, any other value the transfer-out one.
        if (transferOption.direction == 0) {
            progressInfo.title = hostContext.getString(R.string.datatrans_pro_dialog_title_trans_ining);
        } else {
            progressInfo.title =
                    hostContext.getString(R.string.datatrans_pro_dialog_title_trans_outing);
        }
        return progressInfo;
    }

    public void finishHost() {
        // Does nothing when the fragment is not attached to an activity.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * When true, sections are rebuilt on every list load and after sent items are removed.
     */
    public abstract boolean isListRefreshEnabled();

    /**
     * Called once for each successful transfer, before the action state is reset.
     */
    public abstract void showSuccessToast();

    /**
     * Starts the transfer; the dialog then closes and its dismiss listener runs.
     */
    public final void onConfirmClicked(final DialogInterface dialog, final int id) {
        viewModel.startTransfer();
    }

    public final void onErrorAcknowledged(final DialogInterface dialog, final int id) {
        finishHost();
    }

    /**
     * The dialog argument is null when showConfirmDialog skips the confirmation.
     */
    public final void onConfirmDismissed(final DialogInterface d) {
        viewModel.showDialog.setValue(Boolean.FALSE);
    }

    public final void onConfirmRequested(final Boolean shouldShow) {
        if (shouldShow) {
            showConfirmDialog(this::onConfirmDismissed);
        } else {
            dismissConfirmDialog();
        }
    }

    public final void onProgressChanged(final Integer percentage) {
        // Progress that arrives while no progress dialog is visible is dropped. The bar is looked
        // up by id in the dialog's window on every update.
        if (progressDialog == null || !progressDialog.isShowing()
                || progressDialog.getWindow() == null) {
            return;
        }

        final COUIHorizontalProgressBar progressBar =
                progressDialog.getWindow().findViewById(com.support.dialog.R.id.progress);
        if (progressBar != null) {
            progressBar.setProgress(percentage);
        }
    }

    public final void onTransferStateChanged(final Integer actionState) {
        // Action states: 1 opens progress, 2 handles success, 3 handles failure, and any other
        // value just closes progress.
        switch (actionState) {
            case 1:
                showProgressDialog();
                break;
            case 2:
                // in mode 1 the transferred items leave the list
                if (transferOption.transferMode == 1) {
                    adapter.removeItems(viewModel.selectedIds);
                    if (isListRefreshEnabled()) {
                        // Sections are rebuilt from the view model's current list, and the stale
                        // section title stays hidden until a scroll shows a non-empty one.
                        updateSections(viewModel.getItems().getValue());
                        if (fastScroller != null) {
                            fastScroller.setSectionTitleVisible(false);
                        }
                    }
                }
                showSuccessToast();
                // The state is reset before the progress dialog closes; the toast is already
                // queued.
                viewModel.resetActionState();
                dismissProgressDialog();
                break;
            case 3:
                dismissProgressDialog();
                // pendingAction 1 finishes the page without an error dialog; any other value, such
                // as 101, shows an error dialog built from it.
                if (viewModel.pendingAction == 1) {
                    finishHost();
                } else {
                    showErrorDialog();
                }
                break;
            default:
                dismissProgressDialog();
        }
    }

    public final void dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the empty-state animation kept by onEmptyViewInflated.
        super.onDestroy();
        if (loadingDrawable != null && loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
    }

    public final void onEmptyViewInflated(final ViewStub stub, final View inflated) {
        final EmptyStateBaseBinding emptyStateBaseBinding = DataBindingUtil.getBinding(inflated);
        if (emptyStateBaseBinding == null) {
            return;
        }

        // In dark mode the icon is drawn at 40% opacity, and otherwise at full opacity.
        if (DarkModeUtils.isDarkMode(this.hostContext)) {
            emptyStateBaseBinding.image.setAlpha(0.4f);
        } else {
            emptyStateBaseBinding.image.setAlpha(1f);
        }
        final Drawable drawable =
                ContextCompat.getDrawable(this.hostContext,
                        viewModel.textProvider.iconResId);
        // Only animated drawables are kept, so onDestroy can stop them. Other icons are set by resource
        // id.
        if (drawable instanceof AnimatedVectorDrawable) {
            loadingDrawable = (AnimatedVectorDrawable) drawable;
            emptyStateBaseBinding.image.setImageDrawable(loadingDrawable);
            loadingDrawable.start();
        } else {
            emptyStateBaseBinding.image.setImageResource(viewModel.textProvider.iconResId);
        }
    }

    public final void onListLoaded(final ArrayList<FileItem> items) {
        adapter.setItems(items);
        if (isListRefreshEnabled()) {
            updateSections(items);
        }
    }

    /**
     * Returned by createErrorInfo: the code it was built for and the title text.
     */
    public static class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(final int errorCode) {
            code = errorCode;
        }
    }

    /**
     * Returned by createProgressInfo; title is the progress dialog's title.
     */
    public static class ProgressInfo {
        public String title;
    }

    /**
     * Returned by createConfirmInfo; message becomes the positive button's label.
     */
    public static class ConfirmInfo {
        public String message;
    }
}
