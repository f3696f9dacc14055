// Stand-in for the phone maker's UI library: its tri-state check box (0 none, 1 some, 2 all), a CheckBox.
package com.coui.appcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class COUICheckBox extends AppCompatCheckBox {
    private static final int SELECT_NONE = 0;
    private static final int SELECT_PART = 1;
    private static final int SELECT_ALL = 2;

    // No initializer: CompoundButton's constructor may already have set it through setChecked.
    private int state;

    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(int state) {
        this.state = state;
        super.setChecked(state == SELECT_ALL);
    }

    public int getState() {
        return state;
    }

    @Override
    public void setChecked(boolean checked) {
        state = checked ? SELECT_ALL : SELECT_NONE;
        super.setChecked(checked);
    }

    /** A click on "some" or "none" selects all; a click on "all" clears. */
    @Override
    public void toggle() {
        setState(state == SELECT_ALL ? SELECT_NONE : SELECT_ALL);
    }
}
