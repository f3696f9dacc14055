/*
 * Abstract data-binding base for the empty-state layout: it keeps final references to the image,
 * container and message views handed to its constructor, plus the text value its subclass writes
 * into the message view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {

    public String text;
    public final ImageView image;
    public final RelativeLayout container;
    public final TextView messageView;

    public EmptyStateBaseBinding(Object obj, View view, int i, ImageView imageView, RelativeLayout relativeLayout, TextView textView) {
        super(obj, view, i);
        this.image = imageView;
        this.container = relativeLayout;
        this.messageView = textView;
    }
}
