/*
 * Contract a tooltip builder uses to drive a content presenter: the layout to inflate, setup,
 * attaching to the container, styles, content, width limits and release.
 */
package app.tooltips;

import android.content.Context;
import android.view.ViewGroup;

import tooltips.TooltipBuilder;

public interface ToolTipsView {

    int getLayoutId();

    void init(TooltipBuilder tooltip, Context context, int style);

    void attach(ViewGroup viewGroup);

    void release();

    void setContent(CharSequence text);

    int[] getStyleAttrs();

    void setMaxWidth(ViewGroup container, int maxWidth);

    int getMaxWidth();

    int measureWidth(int maxWidth, ViewGroup viewGroup);
}
