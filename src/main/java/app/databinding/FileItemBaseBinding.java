/*
 * Abstract data-binding base for a file item layout: it holds final references to the check box,
 * thumbnail, container and square view passed to its constructor, and a mutable FileItem state
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.datatransfer.view.widget.FileThumb;
import com.coloros.systemclone.datatransfer.view.widget.SquareView;
import com.coui.appcompat.checkbox.COUICheckBox;

import item.FileItem;

public abstract class FileItemBaseBinding extends ViewDataBinding {

    public final COUICheckBox checkBox;
    public final FileThumb thumb;
    public final RelativeLayout container;
    public final SquareView squareView;
    public FileItem state;

    /**
     * The int goes to ViewDataBinding as the number of observed local fields.
     */
    public FileItemBaseBinding(Object obj, View view, int i, COUICheckBox couiCheckBox, FileThumb fileThumb, RelativeLayout relativeLayout, SquareView squareView) {
        super(obj, view, i);
        this.checkBox = couiCheckBox;
        this.thumb = fileThumb;
        this.container = relativeLayout;
        this.squareView = squareView;
    }
}
