// Stand-in for the phone maker's UI library: its list view, a RecyclerView whose over-scroll can be switched off, with its row divider.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class COUIRecyclerView extends RecyclerView {
    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverScrollEnable(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /** Marks a view holder whose row gets a divider line below it. */
    public interface c_2 {
    }

    /** Divider decoration: a thin line below each marked row but the last. */
    public static class b_2 extends ItemDecoration {
        private final Paint paint = new Paint();
        private final int height;

        public b_2(Context context) {
            paint.setColor(0x1F000000);
            height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 3));
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
            int last = state.getItemCount() - 1;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                ViewHolder holder = parent.getChildViewHolder(child);
                if (!(holder instanceof c_2) || holder.getAbsoluteAdapterPosition() >= last) {
                    continue;
                }
                int bottom = child.getBottom() + Math.round(child.getTranslationY());
                canvas.drawRect(child.getLeft(), bottom - height, child.getRight(), bottom, paint);
            }
        }
    }
}
