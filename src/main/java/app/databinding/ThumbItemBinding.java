/*
 * Holds the views of a thumbnail row (an icon, a thumbnail, a title, a subtitle and two layouts)
 * and the AlbumItem bound to them. A subclass fills the views in from those found in its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.datatransfer.view.widget.FileThumb;

import item.AlbumItem;

public abstract class ThumbItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final RelativeLayout contentLayout;
    public final RelativeLayout infoLayout;
    public final FileThumb thumb;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Set by the subclass's setter; it stays null until an item is bound.
     */
    public AlbumItem viewModel;

    public ThumbItemBinding(Object obj, View root, int count, ImageView icon
            , FileThumb thumb, RelativeLayout contentLayout
            , TextView titleView, TextView subtitleView, RelativeLayout infoLayout) {
        super(obj, root, count);
        this.icon = icon;
        this.thumb = thumb;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoLayout = infoLayout;
    }
}
