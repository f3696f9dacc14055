/*
 * Adds drag-to-select with edge auto-scrolling to a RecyclerView. A GestureDetector fed from
 * onInterceptTouchEvent passes down, long-press and tap to the SelectionListener, and its result
 * on the down event decides whether the rest of the gesture reaches onTouchEvent. The caller sets
 * the anchor with startSelection and the zone bounds with updateZones. Each move then updates
 * currentPosition and reports only the changed ranges, while a pointer near either edge starts a
 * per-frame scroll loop that keeps selecting under the last pointer position.
 */
package app.ui.select

import android.content.Context
import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class DragSelectTouchListener(mContext: Context, private val mRecyclerView: RecyclerView, private val mListener: SelectionListener?) : RecyclerView.OnItemTouchListener {
    private var autoScrolling = false
    private var selecting = false
    /**
     * State sent for positions the drag adds; positions leaving the range are reported as false
     * instead.
     */
    private var checkedState = false
    private var scrollSpeed = 0
    private var edgeRatio = 0.0f
    /**
     * lastX and lastY hold where the scroll loop selects; Float.MIN_VALUE, the smallest positive
     * float, marks no position.
     */
    private var lastX = 0.0f
    private var lastY = 0.0f
    private var startPosition = 0
    private var currentPosition = 0
    /**
     * prevMin..prevMax is the range last reported to the listener, or NO_POSITION after reset.
     */
    private var prevMin = 0
    private var prevMax = 0
    private var topZoneStart = 0
    private var topZoneEnd = 0
    private var bottomZoneStart = 0
    private var bottomZoneEnd = 0
    private var maxScrollSpeed: Int
    private val edgeZoneSize: Int
    private val topOffset = 0
    private val bottomOffset: Int = 0
    private val topEdgeEnabled: Boolean
    private val bottomEdgeEnabled: Boolean
    private var scroller: OverScroller?
    private val gestureDetector: GestureDetector
    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            val scroller: OverScroller? = this@DragSelectTouchListener.scroller
            if (scroller != null && scroller.computeScrollOffset()) {
                // The scroller's own offset is ignored; the list moves by scrollSpeed, bounded to
                // plus or minus maxScrollSpeed per frame.
                val scrollBy: Int = if (scrollSpeed > 0) Math.min(scrollSpeed, maxScrollSpeed) else Math.max(scrollSpeed, -maxScrollSpeed)
                mRecyclerView.scrollBy(0, scrollBy)
                // Re-selects under the still pointer so items scrolled beneath it join the range
                // without new move events.
                if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
                    selectAt(mRecyclerView, lastX, lastY)
                }
                // Reposts itself each frame until computeScrollOffset reports the scroll done, for
                // example after stopAutoScroll aborts it.
                ViewCompat.postOnAnimation(mRecyclerView, this)
            }
        }
    }

    interface SelectionListener {
        fun onItemClick(view: View, position: Int)
        fun onItemLongPress(view: View, position: Int)
        /**
         * For the down event its result becomes the intercept result, deciding whether this
         * listener receives the rest of the gesture.
         */
        fun onItemDown(view: View, position: Int, event: MotionEvent): Boolean
        /**
         * start and end are inclusive, with start never above end.
         */
        fun onRangeChanged(start: Int, end: Int, isSelected: Boolean)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // While either scroll flag is set, the scroll loop does the selecting.
                if (!autoScrolling && !selecting) {
                    selectAt(rv, e.x, e.y)
                }
                handleMove(e)
            }
            // A second finger lifting also ends the drag.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> reset()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    // Reports only the part of the range that changed since the last update
    fun updateSelectedRange() {
        // After reset the positions are NO_POSITION, so nothing is reported until startSelection
        // sets the anchor.
        if (mListener == null || startPosition == RecyclerView.NO_POSITION || currentPosition == RecyclerView.NO_POSITION) return
        val currentMin: Int = min(startPosition, currentPosition)
        val currentMax: Int = max(startPosition, currentPosition)
        // Example with anchor 5: moving to 8 reports (6, 8, checkedState); back to 6 reports (7,
        // 8, false); then to 3 reports (3, 4, checkedState) and (6, 6, false).
        if (currentMin < prevMin) {
            // Decrementing first keeps the old minimum, already reported, out of the new range.
            prevMin--
            mListener.onRangeChanged(currentMin, prevMin, checkedState)
        } else if (currentMin > prevMin) {
            mListener.onRangeChanged(prevMin, currentMin - 1, false)
        }
        if (currentMax > prevMax) {
            prevMax++
            mListener.onRangeChanged(prevMax, currentMax, checkedState)
        } else if (currentMax < prevMax) {
            mListener.onRangeChanged(currentMax + 1, prevMax, false)
        }
        prevMin = currentMin
        prevMax = currentMax
    }

    fun handleMove(event: MotionEvent) {
        val y = event.y.toInt()
        // The top zone is tested first, so it wins where the two zones overlap on a short list.
        if (y in topZoneStart..topZoneEnd) {
            lastX = event.x
            lastY = event.y
            // Speed grows toward the top edge: with density 2 the zone is 0..112 and the maximum
            // 14 px, so y = 28 gives ratio 0.75 and speed -10.
            edgeRatio = (topZoneEnd - y).toFloat() / (topZoneEnd - topZoneStart).toFloat()
            scrollSpeed = (-maxScrollSpeed * edgeRatio).toInt()
            if (!autoScrolling) {
                autoScrolling = true
                startAutoScroll()
            }
        } else if (topEdgeEnabled && y < topZoneStart) {
            lastX = event.x
            lastY = event.y
            scrollSpeed = -maxScrollSpeed
            if (!autoScrolling) {
                autoScrolling = true
                startAutoScroll()
            }
        } else if (y in bottomZoneStart..bottomZoneEnd) {
            lastX = event.x
            lastY = event.y
            // Mirror of the top zone: ratio 0 at bottomZoneStart rising to 1 at the bottom edge,
            // giving a positive, downward speed.
            edgeRatio = (y - bottomZoneStart).toFloat() / (bottomZoneEnd - bottomZoneStart).toFloat()
            scrollSpeed = (maxScrollSpeed * edgeRatio).toInt()
            if (!selecting) {
                selecting = true
                startAutoScroll()
            }
        } else if (bottomEdgeEnabled && y > bottomZoneEnd) {
            lastX = event.x
            lastY = event.y
            scrollSpeed = maxScrollSpeed
            if (!autoScrolling) {
                autoScrolling = true
                startAutoScroll()
            }
        } else {
            // Pointer in the middle band: stop the loop and clear the stored position so no frame
            // selects at it.
            selecting = false
            autoScrolling = false
            lastX = Float.MIN_VALUE
            lastY = Float.MIN_VALUE
            stopAutoScroll()
        }
    }

    fun reset() {
        startPosition = RecyclerView.NO_POSITION
        currentPosition = RecyclerView.NO_POSITION
        prevMin = RecyclerView.NO_POSITION
        prevMax = RecyclerView.NO_POSITION
        autoScrolling = false
        selecting = false
        lastX = Float.MIN_VALUE
        lastY = Float.MIN_VALUE
        stopAutoScroll()
    }

    /**
     * Only the bottom zone depends on the height. Until this is called, both zones are 0..0.
     */
    fun updateZones(height: Int) {
        // With height 1000 and a 112 px zone, the zones are 0..112 and 888..1000.
        topZoneStart = topOffset
        topZoneEnd = topOffset + edgeZoneSize
        bottomZoneStart = height - bottomOffset - edgeZoneSize
        bottomZoneEnd = height - bottomOffset
    }

    fun startAutoScroll() {
        if (scroller == null) {
            scroller = OverScroller(mRecyclerView.context, LinearInterpolator())
        }
        val scroller: OverScroller? = this.scroller
        // Only an idle scroller is restarted, so calls during a running scroll do nothing;
        // removing callbacks first keeps a single copy of the runnable posted.
        if (scroller != null && scroller.isFinished) {
            mRecyclerView.removeCallbacks(scrollRunnable)
            // Long-running scroll that only keeps the animation frames coming
            scroller.startScroll(0, scroller.currY, 0, 5000, 100000)
            ViewCompat.postOnAnimation(mRecyclerView, scrollRunnable)
        }
    }

    /**
     * Collapses the reported range onto the anchor, so the next update reports only what the drag
     * adds.
     */
    fun startSelection(position: Int, checkBoxStatus: Boolean) {
        startPosition = position
        currentPosition = position
        prevMin = position
        prevMax = position
        checkedState = checkBoxStatus
    }

    fun stopAutoScroll() {
        val scroller: OverScroller? = this.scroller
        if (scroller != null && !scroller.isFinished) {
            mRecyclerView.removeCallbacks(scrollRunnable)
            scroller.abortAnimation()
        }
    }

    private fun selectAt(rv: RecyclerView, x: Float, y: Float) {
        // Gaps between children and a repeat of the current position change nothing, so the
        // listener only hears real changes.
        val view = rv.findChildViewUnder(x, y)
        if (view != null) {
            val position = rv.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION && currentPosition != position) {
                currentPosition = position
                updateSelectedRange()
            }
        }
    }

    init {
        val metrics = Resources.getSystem().displayMetrics
        // Speed and zone size are 7 dp per frame and 56 dp, converted with the system display
        // metrics.
        maxScrollSpeed = (7f * metrics.density).toInt()
        edgeZoneSize = (56f * metrics.density).toInt()
        topEdgeEnabled = true
        bottomEdgeEnabled = true
        gestureDetector = GestureDetector(mContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                val view = mRecyclerView.findChildViewUnder(e.x, e.y)
                if (view != null && mListener != null) {
                    return mListener.onItemDown(view, mRecyclerView.getChildLayoutPosition(view), e)
                }
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                val view = mRecyclerView.findChildViewUnder(e.x, e.y)
                if (view != null && mListener != null) {
                    mListener.onItemLongPress(view, mRecyclerView.getChildLayoutPosition(view))
                }
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val view = mRecyclerView.findChildViewUnder(e.x, e.y)
                if (view != null && mListener != null) {
                    mListener.onItemClick(view, mRecyclerView.getChildLayoutPosition(view))
                    return true
                }
                return false
            }
        })
        // The scroller is created on first use in startAutoScroll; reset then puts every position
        // at NO_POSITION.
        scroller = null
        reset()
    }
}
