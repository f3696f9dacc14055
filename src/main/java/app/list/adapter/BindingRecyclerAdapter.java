/*
 * Base RecyclerView adapter that inflates one data-binding layout for every row and keeps the rows
 * in a raw list. onCreateViewHolder inflates layoutId against the parent without attaching it,
 * then hands the binding to the subclass's createHolder. Subclasses bind the data. A null list
 * counts as zero rows.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BindingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;
  public RecyclerView recyclerView;
  public ArrayList items;
  public int layoutId;

  public BindingRecyclerAdapter(Context context, RecyclerView recyclerView, int layoutId) {
    this.context = context;
    this.recyclerView = recyclerView;
    this.layoutId = layoutId;
  }

  @Override
  public int getItemCount() {
    if (items != null) {
      return items.size();
    }
    return 0;
  }

  @SuppressWarnings("unchecked")
  public <T> T getItem(int position) {
    // A position at or past the end returns null instead of throwing, and the getItemAt callers
    // check for that null.
    if (position < items.size()) {
      return (T) items.get(position);
    }
    return null;
  }

  /**
   * Keeps the caller's list itself, so this adapter sees later changes to it, and then redraws
   * every row.
   */
  public void setItems(ArrayList items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
  }

  public abstract RecyclerView.ViewHolder createHolder(ViewDataBinding binding);

  public static class BindingViewHolder extends RecyclerView.ViewHolder implements COUIRecyclerView.c_2 {

    public ViewDataBinding binding;
    public int roundType = 0;

    public BindingViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
