/*
 * Holds the checkbox, layout and title views of a checkable header row, plus the TransferViewModel
 * bound to them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.checkbox.COUICheckBox;

import viewmodel.TransferViewModel;

public abstract class CheckableRowBinding extends ViewDataBinding {
    public final COUICheckBox checkBox;
    public final RelativeLayout layout;
    public final TextView titleView;
    public TransferViewModel model;

    public CheckableRowBinding(Object obj, View root, int count
            , COUICheckBox checkBox
            , RelativeLayout layout
            , TextView titleView) {
        super(obj, root, count);
        this.checkBox = checkBox;
        this.layout = layout;
        this.titleView = titleView;
    }

    /**
     * Implementations store the model and schedule a rebind so the views pick up its values.
     */
    public abstract void setModel(TransferViewModel model);
}
