/*
 * Shows album items as rounded rows and reports taps and long presses, by position, to the one
 * ItemClickListener set through setListener. Each bind stores the item in the row's binding,
 * records its round type and installs handlers that forward to dispatchClick and
 * dispatchLongClick.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingIds;
import item.AlbumItem;
import preference.PreferenceRoundUtils;

public class ItemClickAdapter extends BindingRecyclerAdapter {

  public ItemClickListener listener;

  public ItemClickAdapter(Context context, RecyclerView recyclerView, int layoutId) {
    super(context, recyclerView, layoutId);
  }

  @Override
  public RecyclerView.ViewHolder createHolder(ViewDataBinding binding) {
    return new BindingViewHolder(binding);
  }

  public final AlbumItem getItemAt(int position) {
    return (AlbumItem) getItem(position);
  }

  public final void dispatchClick(int position, View itemView) {
    if (listener != null) {
      listener.onClick(position);
    }
  }

  public final boolean dispatchLongClick(int position, View itemView) {
    if (listener != null) {
      listener.onLongClick(position);
    }
    // The long press is reported as handled even when no listener is set, so no click follows it.
    return true;
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int roundType = PreferenceRoundUtils.computeRoundType(getItemCount(), position);
    if (holder instanceof BindingViewHolder) {
      AlbumItem item = getItemAt(position);
      if (item != null) {
        BindingViewHolder clickHolder = (BindingViewHolder) holder;
        View itemView = clickHolder.binding.getRoot();
        clickHolder.binding.setVariable(BindingIds.model, item);
        clickHolder.roundType = roundType;
        // The handlers capture the position passed to this bind, so the listener gets the position
        // from the row's latest bind.
        itemView.setOnClickListener(view -> dispatchClick(position, view));
        itemView.setOnLongClickListener(view -> dispatchLongClick(position, view));
      }
      PreferenceRoundUtils.applyPositionInGroup(holder.itemView, roundType);
    }
  }

  public interface ItemClickListener {

    void onClick(int position);
    void onLongClick(int position);
  }
}
