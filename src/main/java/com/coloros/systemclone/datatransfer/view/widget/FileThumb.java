/*
 * An image view that draws only when its drawable is a BitmapDrawable holding a bitmap that has
 * not been recycled, and that measures itself as a square.
 */
package com.coloros.systemclone.datatransfer.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.clone.util.SystemCloneLog;

public class FileThumb extends AppCompatImageView {
    public FileThumb(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileThumb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // instanceof is false for null as well, so a missing drawable, or one such as a vector or
        // color drawable, draws nothing.
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawable.getBitmap();
        if(bitmap == null){
            SystemCloneLog.errorMessage("FileThumb", "Filehumb drawing bitmap is null");
            return;
        }
        // Drawing a recycled bitmap makes the Canvas throw, so in that case the view stays blank
        // and only logs.
        if(!bitmap.isRecycled()){
            super.onDraw(canvas);
        }else {
            SystemCloneLog.errorMessage("FileThumb", "Filehumb drawing bitmap is recycled");
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keep the view square, using the measured width for both sides
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The size comes from the spec, not from getMeasuredWidth(). With an AT_MOST 300 px width
        // the view becomes 300×300 whatever super measured, and under UNSPECIFIED the spec size
        // may be 0.
        setMeasuredDimension(width, width);
    }
}
