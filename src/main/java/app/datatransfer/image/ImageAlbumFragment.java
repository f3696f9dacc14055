/*
 * Lists image albums from an activity-scoped view model and, when an album is tapped, opens
 * DataTransferActivity with the transfer option, adding the album's bucket id when it has one.
 * onAttach reads that option from the host activity's intent and finishes the activity if it is
 * missing. createContentView then initialises the view model with the option, inflates the layout
 * and builds the list from the view model's image list. If the empty-state stub inflates, an
 * animated image starts, and onDestroy stops it.
 */
package app.datatransfer.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.COUILinearLayoutManager;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.ui.ToolbarFragment;
import app.clone.util.IntentUtils;
import app.clone.util.SystemCloneLog;
import app.window.DarkModeUtils;
import androidx.core.content.ContextCompat;
import app.list.adapter.ItemClickAdapter;
import app.databinding.RecyclerPageBaseBinding;
import app.databinding.EmptyStateBaseBinding;
import viewmodel.ImageAlbumViewModel;
import option.DataTransferOption;
import media.BucketItem;
import item.AlbumItem;
import app.task.TaskItem;
import recycler.RecyclerViewUtils;

public class ImageAlbumFragment extends ToolbarFragment {

    public DataTransferOption transferOption;
    public ImageAlbumViewModel viewModel;
    public RecyclerPageBaseBinding binding;
    public ItemClickAdapter adapter;
    public AnimatedVectorDrawable emptyDrawable;

    @Override
    public View createContentView(LayoutInflater layoutInflate, ViewGroup root, Bundle savedInstanceState) {
        android.app.Application application = requireActivity().getApplication();
        // Scoping the provider to the activity means every fragment of that activity gets the same
        // ImageAlbumViewModel instance, and it outlives this fragment's view.
        viewModel = new ViewModelProvider(
                requireActivity(), new ViewModelProvider.AndroidViewModelFactory(application)
        ).get(ImageAlbumViewModel.class);
        // transferOption was read in onAttach, which runs before this method.
        viewModel.initData(transferOption);

        // The local shadows the field, but inflateBinding also stores the field. setupRecycler and
        // observeEmptyView read that field, so inflation must happen before them.
        ViewDataBinding binding = inflateBinding(layoutInflate, root, viewModel);
        // Gives the layout's data-bound expressions a lifecycle, so LiveData in the bound view
        // model updates views only while this fragment is active.
        binding.setLifecycleOwner(this);
        adapter = setupRecycler(this.binding.recyclerView);
        // Each new list value from the view model replaces the adapter's items through submitList.
        viewModel.getImageList().observe(this, this::submitList);
        observeEmptyView();
        return binding.getRoot();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, ImageAlbumViewModel vm) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_album, parent, false);
        binding.setState(vm);
        return binding;
    }

    public final ItemClickAdapter setupRecycler(RecyclerView recyclerView) {
        // The app bar may be missing from the layout. In that case no top padding is applied.
        final AppBarLayout appBarLayout = binding.getRoot().findViewById(com.coloros.systemclone.common.R.id.appBarLayout);
        if (appBarLayout != null) {
            // The bar's height is unknown until layout. The listener keeps firing while the height
            // is 0 and removes itself after the first positive height, so the list is padded
            // exactly once.
            appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = appBarLayout.getMeasuredHeight();
                    if (height > 0) {
                        // The top padding equals the bar's height, so the first row starts below
                        // the app bar instead of under it.
                        recyclerView.setPadding(0, height, 0, 0);
                        appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        recyclerView.setLayoutManager(new COUILinearLayoutManager(hostContext));
        RecyclerViewUtils.setOverScrollEnabled(recyclerView, false);
        recyclerView.addItemDecoration(new COUIRecyclerView.b_2(hostContext));
        ItemClickAdapter adapter = new ItemClickAdapter(hostContext, recyclerView, R.layout.item_recycle_view_jump);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickAdapter.ItemClickListener() {

            @Override
            public void onLongClick(int position) {
            }

            @Override
            public void onClick(int position) {
                Intent intent = new Intent(hostContext, DataTransferActivity.class);
                // position indexes the view model's current list, which is the same list last
                // handed to the adapter.
                AlbumItem item = viewModel.getImageList().getValue().get(position);
                TaskItem taskItem = item.taskItem;
                // Only BucketItem tasks carry a bucket id. The put writes into the shared option's
                // extras map, so an earlier id stays there until another bucket tap overwrites it.
                if (taskItem instanceof BucketItem) {
                    String bucketId = ((BucketItem) taskItem).bucketId;
                    transferOption.extras.put("key_bucket_id", bucketId);
                }
                // The option is sent as a parcelable extra, so it carries the extras map as it
                // stands at this call.
                intent.putExtra("key_transfer_option", transferOption);
                startActivity(intent);
            }
        });
        return adapter;
    }

    private void submitList(ArrayList<AlbumItem> list) {
        adapter.setItems(list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The option can only be read from the host activity's intent. Without an activity there
        // is nothing to read, so setup stops here.
        if (this.getActivity() == null) {
            finishActivity();
            return;
        }

        Intent intent = getActivity().getIntent();
        transferOption = IntentUtils.getSafeParcelableExtra(intent, "key_transfer_option");
        // A missing option cannot drive the screen, so the activity is finished after logging.
        if (transferOption == null) {
            SystemCloneLog.errorMessage("ImageAlbumFragment", "option is null, finish!");
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the empty-state animation if it is still running when the fragment is destroyed.
        if (emptyDrawable != null && emptyDrawable.isRunning()) {
            emptyDrawable.stop();
        }
    }

    private void observeEmptyView() {
        // setupEmptyView runs only if and when the empty-state stub is inflated, not when this
        // listener is registered.
        binding.stubBinding.setOnInflateListener(this::setupEmptyView);
    }

    private void setupEmptyView(ViewStub stub, View view) {
        // getBinding yields null for a view without a data binding; then the empty state is left
        // untouched.
        EmptyStateBaseBinding emptyBinding = DataBindingUtil.getBinding(view);
        if (emptyBinding != null) {
            // In dark mode the image is dimmed to 40% opacity; otherwise it is fully opaque.
            if (DarkModeUtils.isDarkMode(hostContext)) {
                emptyBinding.image.setAlpha(0.4f);
            } else {
                emptyBinding.image.setAlpha(1f);
            }
            Drawable drawable = ContextCompat.getDrawable(hostContext, R.drawable.empty_content_image);
            // Only an animated vector drawable is kept. Any other result leaves emptyDrawable
            // unchanged, and if it is still null no image is set and nothing starts.
            if (drawable instanceof AnimatedVectorDrawable) {
                emptyDrawable = (AnimatedVectorDrawable) drawable;
            }
            if (emptyDrawable != null) {
                emptyBinding.image.setImageDrawable(emptyDrawable);
                emptyDrawable.start();
            }
        }
    }

}
