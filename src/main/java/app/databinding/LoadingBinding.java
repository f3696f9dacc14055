/*
 * Holds a loading indicator, its text and the layout that contains them, plus the loading flag
 * that implementations turn into the layout's visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.progressbar.COUILoadingView;

public abstract class LoadingBinding extends ViewDataBinding {

    public final RelativeLayout contentLayout;
    public final TextView textView;
    public final COUILoadingView loadingView;
    public boolean loading;

    public LoadingBinding(Object obj, View root, int count
            , COUILoadingView loadingView, RelativeLayout contentLayout, TextView textView) {
        super(obj, root, count);
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    /**
     * Implementations store the flag and schedule a rebind.
     */
    public abstract void setLoading(boolean loading);
}
