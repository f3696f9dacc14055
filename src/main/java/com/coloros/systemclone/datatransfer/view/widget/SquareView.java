/*
 * A plain View with no drawing of its own that measures itself as a square whose side is the width
 * from the parent's measure spec.
 */
package com.coloros.systemclone.datatransfer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareView extends View {
    public SquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keep the view square, using the measured width for both sides
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: an exact width of 200 with an exact height of 50 still
        // yields 200×200.
        setMeasuredDimension(width, width);
    }
}
