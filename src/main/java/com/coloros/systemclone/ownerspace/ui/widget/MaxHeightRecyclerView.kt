/*
 * Reads a pixel cap once at construction and applies it on every measure pass in place of the
 * parent's height spec.
 */
package com.coloros.systemclone.ownerspace.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.COUIRecyclerView
import com.coloros.systemclone.dorvarel.R

/** A list no taller than its maxHeight attribute (no cap when it is unset). */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : COUIRecyclerView(context, attrs) {
    private val maxHeight: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // An unset attribute or null attrs yields 0, which means no cap.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With AT_MOST, shorter content keeps its own height; for example, a cap of 400 with 900
        // pixels of rows measures at most 400.
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
