// Stand-in for the phone maker's tool-tip popup: a PopupWindow below an anchor whose content app.tooltips.ToolTipsPresenter fills (style 0: with a close button; other styles: a detail float).
package tooltips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.tooltips.ToolTipsPresenter;

public class TooltipBuilder {
    private final Context context;
    private final ToolTipsPresenter presenter;
    private final PopupWindow popup;

    public TooltipBuilder(Context context, int style) {
        this.context = context;
        presenter = new ToolTipsPresenter.Builder().build();
        presenter.init(this, context, style);
        popup = new PopupWindow(context);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(presenter::release);
    }

    public void setContent(CharSequence text) {
        presenter.setContent(text);
    }

    public void setFocusable(boolean focusable) {
        popup.setFocusable(focusable);
    }

    public void show(View anchor) {
        presenter.getStyleAttrs();
        ViewGroup container = (ViewGroup) LayoutInflater.from(context)
                .inflate(presenter.getLayoutId(), null, false);
        presenter.attach(container);
        int maxWidth = Math.min(presenter.getMaxWidth(),
                context.getResources().getDisplayMetrics().widthPixels);
        presenter.setMaxWidth(container, maxWidth);
        container.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popup.setContentView(container);
        popup.setWidth(presenter.measureWidth(maxWidth, container));
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
