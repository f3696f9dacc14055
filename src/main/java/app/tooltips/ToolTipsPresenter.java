/*
 * Fills in and lays out a tooltip's content: scrollable text and an optional close button inside a
 * container supplied by the caller. The order is init, then getStyleAttrs, which writes a style
 * chosen from the tip style and dark mode into styleAttrs, then attach. attach reads those styles
 * to set gravity, margins, text color and size, and wires up the close button. Text given before
 * attach is held in the text field for attach to apply. setMaxWidth needs the views that attach
 * looks up.
 */
package app.tooltips;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.support.tips.R;

import font.FontScaleUtils;
import theme.ThemeColors;
import tooltips.TooltipBuilder;
import widget.ViewUtils;

public class ToolTipsPresenter implements ToolTipsView {
    public TooltipBuilder tooltip;
    public Context context;
    public CharSequence text;

    public int tipStyle;
    /**
     * Holds the default style attribute and the fallback style resource. getStyleAttrs writes it
     * and attach reads it.
     */
    public int[] styleAttrs = new int[2];


    public TextView contentView;
    public ImageView dismissView;
    public ScrollView scrollView;

    public ToolTipsPresenter(Builder builder) {
        // Only the text comes from the builder. The context and style arrive later through init.
        text = builder.text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.coui_tool_tips_layout;
    }

    @Override
    public void init(TooltipBuilder tooltip, Context context, int style) {
        this.tooltip = tooltip;
        this.context = context;
        tipStyle = style;
    }

    @Override
    public void attach(ViewGroup container) {
        // The styles are those last written by getStyleAttrs. A missing dimension falls back to 0
        // and a missing color to null.
        TypedArray typedArray = context.obtainStyledAttributes(null,
                R.styleable.COUIToolTips, styleAttrs[0], styleAttrs[1]);
        final int gravity = typedArray.getInt(R.styleable.COUIToolTips_couiToolTipsContainerLayoutGravity, 0);
        final int layoutMarginStart = typedArray.getDimensionPixelSize(
                R.styleable.COUIToolTips_couiToolTipsContainerLayoutMarginStart, 0);
        final int layoutMarginTop = typedArray.getDimensionPixelSize(
                R.styleable.COUIToolTips_couiToolTipsContainerLayoutMarginTop, 0);
        final int layoutMarginEnd = typedArray.getDimensionPixelSize(
                R.styleable.COUIToolTips_couiToolTipsContainerLayoutMarginEnd, 0);
        final int layoutMarginBottom = typedArray.getDimensionPixelSize(
                R.styleable.COUIToolTips_couiToolTipsContainerLayoutMarginBottom, 0);
        final ColorStateList contentTextColor = typedArray.getColorStateList(
                R.styleable.COUIToolTips_couiToolTipsContentTextColor);
        typedArray.recycle();

        contentView = container.findViewById(R.id.contentTv);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        scrollView = container.findViewById(R.id.scrollView);
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        containerParams.gravity = gravity;
        containerParams.setMargins(layoutMarginStart, layoutMarginTop, layoutMarginEnd,
                layoutMarginBottom);
        // Start and end margins are set again after setMargins so that they follow right-to-left
        // layouts.
        containerParams.setMarginStart(layoutMarginStart);
        containerParams.setMarginEnd(layoutMarginEnd);
        scrollView.setLayoutParams(containerParams);

        final Configuration configuration = context.getResources().getConfiguration();
        final float fontScale = configuration.fontScale;
        // Style 0 uses the tooltip text size and any other style uses the detail floating size.
        int textSizeRes = tipStyle == 0 ?
                R.dimen.tool_tips_content_text_size : R.dimen.detail_floating_content_text_size;
        int textSize = context.getResources().getDimensionPixelSize(textSizeRes);
        // The pixel size follows the system font scale through FontScaleUtils.
        textSize = (int) FontScaleUtils.getScaledSize(textSize, fontScale,
                4);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (null != contentTextColor) {
            contentView.setTextColor(contentTextColor);
        }
        // An empty or null text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(text)) {
            contentView.setText(text);
        }


        dismissView = container.findViewById(R.id.dismissIv);
        // Only style 0 shows the close button, and tapping it dismisses the tooltip through the
        // builder.
        if (tipStyle == 0) {
            dismissView.setVisibility(View.VISIBLE);
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tooltip.dismiss();
                }
            });
        } else {
            dismissView.setVisibility(View.GONE);
        }
        final int cancelInset = context.getResources()
                .getDimensionPixelOffset(R.dimen.couiToolTipsCancelButtonInsects);
        // Posting waits for layout, so the close button's rectangle inside the container is known.
        // The rectangle is grown by cancelInset on every side, so (200, 10, 224, 34) with an inset
        // of 12 becomes (188, -2, 236, 46).
        dismissView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                ViewUtils.getDescendantRect(container, dismissView, bounds);
                bounds.inset(-cancelInset, -cancelInset);
                container.setTouchDelegate(new TouchDelegate(bounds, dismissView));
            }
        });

    }

    @Override
    public void setContent(CharSequence text) {
        // Before attach, the text is stored for attach to apply. After attach, the view is updated
        // directly and the field is left unchanged.
        if (null != contentView) {
            contentView.setText(text);
        } else {
            this.text = text;
        }
    }

    @Override
    public int[] getStyleAttrs() {
        if (tipStyle == 0) {
            styleAttrs[0] = R.attr.couiToolTipsStyle;
            styleAttrs[1] = ThemeColors.isDarkMode(context) ?
                    R.style.COUIToolTips_Dark : R.style.COUIToolTips;
        } else {
            styleAttrs[0] = R.attr.couiToolTipsDetailFloatingStyle;
            styleAttrs[1] = ThemeColors.isDarkMode(context) ?
                    R.style.COUIToolTips_DetailFloating_Dark : R.style.COUIToolTips_DetailFloating;
        }
        return styleAttrs;
    }

    @Override
    public void setMaxWidth(ViewGroup container, int maxWidth) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        // Container padding and scroll view margins are taken off. For example, 300 px with 16 px
        // padding and 8 px margins on each side leaves 252 px for the text.
        int contentMaxWidth = maxWidth - container.getPaddingLeft() - container.getPaddingRight()
                - layoutParams.leftMargin - layoutParams.rightMargin;
        contentView.setMaxWidth(contentMaxWidth);
    }

    @Override
    public int getMaxWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.tool_tips_max_width);
    }

    @Override
    public int measureWidth(int maxWidth, ViewGroup container) {
        // The result never exceeds maxWidth: a container measured at 400 with a max of 320 gives
        // 320.
        return Math.min(container.getMeasuredWidth(), maxWidth);
    }

    @Override
    public void release() {

    }

    public static class Builder {
        public CharSequence text;

        public Builder() {
        }

        public ToolTipsPresenter build() {
            return new ToolTipsPresenter(this);
        }
    }
}
