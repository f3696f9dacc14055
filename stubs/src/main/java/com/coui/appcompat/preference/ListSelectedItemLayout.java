// Stand-in for the phone maker's UI library: a list row that knows its place in a rounded group.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListSelectedItemLayout extends LinearLayout {
    private int positionInGroup;

    public ListSelectedItemLayout(Context context) {
        super(context);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The round type of the row in its group (first, middle, last, single), as the app computes it. */
    public void setPositionInGroup(int positionInGroup) {
        this.positionInGroup = positionInGroup;
    }
}
