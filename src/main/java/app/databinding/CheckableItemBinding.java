/*
 * Holds the views of a checkable file row and the FileItem bound to it, so callers reach the views
 * through fields instead of looking them up. Subclasses pass in the views found in the inflated
 * layout, together with their count of observed local fields, and keep model in step with the item
 * they bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.datatransfer.view.widget.FileThumb;
import com.coui.appcompat.checkbox.COUICheckBox;

import item.FileItem;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public final COUICheckBox checkBox;
    public final FrameLayout frame;
    public final ImageView icon;
    public final RelativeLayout contentLayout;
    public final RelativeLayout rightLayout;
    public final TextView summaryView;
    public final TextView titleView;
    public final FileThumb thumb;
    /**
     * Set by a subclass when an item is bound; it stays null until then.
     */
    public FileItem model;

    public CheckableItemBinding(Object obj, View root, int count
            , COUICheckBox checkBox
            , FrameLayout frame
            , FileThumb thumb
            , RelativeLayout contentLayout
            , TextView titleView
            , TextView summaryView
            , RelativeLayout rightLayout
            , ImageView icon) {
        super(obj, root, count);
        this.checkBox = checkBox;
        this.frame = frame;
        this.thumb = thumb;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.summaryView = summaryView;
        this.rightLayout = rightLayout;
        this.icon = icon;
    }
}
