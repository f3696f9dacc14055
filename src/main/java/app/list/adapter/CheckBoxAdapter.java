/*
 * Shows file items as rows with a check box and lets the user select them by tapping or by
 * dragging across the check boxes. A DragSelectTouchListener on the RecyclerView calls back into
 * onItemDown, onItemClick and onRangeChanged. These toggle or set selection on FileItem objects,
 * and each row reads that state when it is bound. Touches on a draggable fast-scroller thumb are
 * left alone so scrolling still works.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIFastScroller;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloros.systemclone.datatransfer.R;
import com.coui.appcompat.checkbox.COUICheckBox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import binding.BindingIds;
import item.FileItem;
import preference.PreferenceRoundUtils;
import app.ui.select.DragSelectTouchListener;
import app.clone.util.SystemCloneLog;
import app.window.DarkModeUtils;

public class CheckBoxAdapter extends BindingRecyclerAdapter implements DragSelectTouchListener.SelectionListener {

  public DragSelectTouchListener touchSelector;

  public CheckBoxAdapter(Context context, RecyclerView recyclerView, int layoutId) {
    super(context, recyclerView, layoutId);
    touchSelector = new DragSelectTouchListener(context, recyclerView, this);
    touchSelector.updateZones(context.getResources().getDisplayMetrics().heightPixels);
    // As an item touch listener it sees touches before the RecyclerView scrolls or passes them to
    // rows.
    recyclerView.addOnItemTouchListener(touchSelector);
  }

  @Override
  public void onItemClick(View itemView, int position) {
    FileItem item = getItemAt(position);
    if (item != null) {
      item.toggle();
    }
  }

  @Override
  public void onItemLongPress(View v, int position) {

  }

  @Override
  public void onRangeChanged(int start, int end, boolean selected) {
    // Both ends are inclusive, so a drag from row 3 to row 5 updates rows 3, 4 and 5. Positions
    // without an item are skipped.
    for (int i = start; i <= end; i++) {
      FileItem rangeItem = getItemAt(i);
      if (rangeItem != null) {
        rangeItem.setSelected(selected, true);
      }
    }
  }

  @Override
  public boolean onItemDown(View itemView, int position, MotionEvent event) {
    if (itemView == null) {
      return false;
    }

    COUICheckBox checkBox = itemView.findViewById(R.id.check_box);
    // Only touches on the check box, including the slop from isTouchOnCheckBox, can start a drag
    // selection. Any other touch returns false and is handled normally.
    if (checkBox == null || !isTouchOnCheckBox(checkBox, event)) {
      return false;
    }

    // When the thumb is draggable and the touch hits the thumb, the event is left to the fast scroller.
    final int itemDecorationCount = recyclerView.getItemDecorationCount();
    for (int i = 0; i < itemDecorationCount; i++) {
      RecyclerView.ItemDecoration itemDecoration =
          recyclerView.getItemDecorationAt(i);
      if (itemDecoration instanceof COUIFastScroller) {
        COUIFastScroller fastScroller = (COUIFastScroller) itemDecoration;
        if (fastScroller.isThumbDraggable() && isEventInFastScroller(fastScroller, event)) {
          return false; // Do not process the event
        }
      }
    }

    int action = event.getAction();
    // A down or a move event toggles the row and starts the selection from its new state. True is
    // returned even when the position has no item.
    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
      FileItem item = getItemAt(position);
      if (item != null) {
        item.toggle();
        touchSelector.startSelection(position, item.selected);
      }
      return true;
    }
    return false;
  }

  @Override
  public RecyclerView.ViewHolder createHolder(ViewDataBinding binding) {
    return new BindingViewHolder(binding);
  }

  @Override
  public void setItems(ArrayList items) {
    super.setItems(items);
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Positions 0 to size-1 take one span and any position beyond takes the full span count.
          // With 10 items, position 9 gets 1 and position 10 gets the span count.
          return position > items.size() - 1 ?
              gridLayoutManager.getSpanCount() : 1;
        }
      });
    }
  }

  public final FileItem getItemAt(int position) {
    return (FileItem) getItem(position);
  }

  public final boolean isTouchOnCheckBox(View view, MotionEvent event) {
    // The hit area is the check box's on-screen bounds grown by 5 dp on each side, converted to
    // pixels by DarkModeUtils.dpToPx.
    int touchSlop = DarkModeUtils.dpToPx(context, 5);
    int location[] = new int[2];
    view.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    int bottom = top + view.getHeight();
    int right = left + view.getWidth();
    float rawX = event.getRawX();
    float rawY = event.getRawY();
    Rect rect = new Rect(left - touchSlop, top - touchSlop,
        right + touchSlop, bottom + touchSlop);
    // Raw screen coordinates are used to match getLocationOnScreen. A 40 by 40 box at (100, 200)
    // with a 15 px slop covers 85 to 155 across and 185 to 255 down, excluding the right and
    // bottom edges.
    if (rect.contains((int) rawX, (int) rawY)) {
      return true;
    }
    return false;
  }

  public final boolean isEventInFastScroller(COUIFastScroller scroller, MotionEvent event) {
    boolean isInsideScroller = false;
    try {
      // The thumb hit test is not public, so it is called through reflection
      Method method = scroller.getClass().getDeclaredMethod("isPointInsideVerticalThumb",
          float.class, float.class);
      method.setAccessible(true);
      isInsideScroller = (boolean) method.invoke(scroller, event.getX(), event.getY());
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      // Any reflection failure is logged and counts as outside the thumb. This includes the method
      // not being declared on the scroller's own class.
      SystemCloneLog.errorMessage("CheckBoxAdapter", "isEventInFastScroller error： " + e.getMessage());
    }
    return isInsideScroller;
  }

  public void removeItems(ArrayList<Integer> selectedItems) {
    // Sorting ascending, which reorders the caller's list in place, lets count track how many
    // earlier rows are gone. Positions [5, 2, 7] remove list indexes 2, 4 and 5.
    Collections.sort(selectedItems);
    int count = 0;
    for (int i = 0; i < selectedItems.size(); i++) {
      // Every removal moves the later positions up by one
      int index = selectedItems.get(i) - count;
      items.remove(index);
      notifyItemRangeRemoved(index, 1);
      count++;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int roundType = PreferenceRoundUtils.computeRoundType(getItemCount(), position);
    if (holder instanceof BindingViewHolder) {
      FileItem item = getItemAt(position);
      if (item != null) {
        BindingViewHolder fileHolder = (BindingViewHolder) holder;
        fileHolder.binding.setVariable(BindingIds.model, item);
        fileHolder.roundType = roundType;
        View itemView = fileHolder.binding.getRoot();
        COUICheckBox checkBox = itemView.findViewById(R.id.check_box);
        if (checkBox != null) {
          // The state is set on every bind so a reused row does not keep the last item's state.
          // Selected maps to 2, otherwise 0.
          int state = item.selected
              ? 2 : 0;
          checkBox.setState(state);
        }

        ImageView transFlag = itemView.findViewById(R.id.trans_flag);
        if (transFlag != null) {
            transFlag.setVisibility(item.transferred ? View.VISIBLE : View.GONE);
        }
      }

      PreferenceRoundUtils.applyPositionInGroup(holder.itemView, roundType);
    }
  }

}
