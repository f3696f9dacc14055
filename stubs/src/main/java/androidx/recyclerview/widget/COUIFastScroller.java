// Stand-in for the phone maker's UI library: its list fast scroller, a thumb at the list's right edge that can be dragged, with a section title beside it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class COUIFastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private final int thumbWidth;
    private final int thumbHeight;
    private int barMarginTop;
    private int barMarginBottom;
    private boolean autoHide = true;
    private boolean thumbDraggable;
    private boolean sectionTitleVisible;
    private String sectionTitle;
    private boolean dragging;

    /** Attaches itself to the list as a decoration and a touch listener. */
    public COUIFastScroller(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = Math.round(6 * density);
        thumbHeight = Math.round(48 * density);
        thumbPaint.setColor(0x66000000);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
    }

    public void setBarMarginTop(int margin) {
        barMarginTop = margin;
        recyclerView.invalidate();
    }

    public void setBarMarginBottom(int margin) {
        barMarginBottom = margin;
        recyclerView.invalidate();
    }

    /** When on, the thumb shows only while the list scrolls or the thumb is dragged. */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        recyclerView.invalidate();
    }

    public void setThumbDraggable(boolean draggable) {
        thumbDraggable = draggable;
    }

    public boolean isThumbDraggable() {
        return thumbDraggable;
    }

    public void setSectionTitleVisible(boolean visible) {
        sectionTitleVisible = visible;
        recyclerView.invalidate();
    }

    public void setSectionTitle(String title) {
        sectionTitle = title;
        recyclerView.invalidate();
    }

    private boolean updateThumb() {
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int track = recyclerView.getHeight() - barMarginTop - barMarginBottom - thumbHeight;
        if (range <= extent || track <= 0) {
            thumb.setEmpty();
            return false;
        }
        float fraction = recyclerView.computeVerticalScrollOffset() / (float) (range - extent);
        float top = barMarginTop + fraction * track;
        int right = recyclerView.getWidth();
        thumb.set(right - thumbWidth * 2, top, right - thumbWidth, top + thumbHeight);
        return true;
    }

    private boolean isShown() {
        return !autoHide || dragging || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!updateThumb() || !isShown()) {
            return;
        }
        canvas.drawRoundRect(thumb, thumbWidth / 2f, thumbWidth / 2f, thumbPaint);
        if (sectionTitleVisible && sectionTitle != null && !sectionTitle.isEmpty()) {
            canvas.drawText(sectionTitle, thumb.left - thumbWidth, thumb.centerY(), textPaint);
        }
    }

    // Called by the app through reflection.
    private boolean isPointInsideVerticalThumb(float x, float y) {
        return updateThumb() && isShown() && thumb.contains(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && thumbDraggable
                && isPointInsideVerticalThumb(e.getX(), e.getY())) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int track = rv.getHeight() - barMarginTop - barMarginBottom - thumbHeight;
                if (track > 0) {
                    float fraction = Math.max(0f, Math.min(1f, (e.getY() - barMarginTop - thumbHeight / 2f) / track));
                    int scrollable = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    rv.scrollBy(0, Math.round(fraction * scrollable) - rv.computeVerticalScrollOffset());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                rv.invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
