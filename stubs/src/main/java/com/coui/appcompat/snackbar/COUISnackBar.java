// Stand-in for the phone maker's UI library: its snack bar, a bar with a text and an action shown at the bottom of a window for a while.
package com.coui.appcompat.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUISnackBar extends LinearLayout {
    private final TextView textView;
    private final Button actionView;
    private ViewGroup host;
    private int duration;
    private final Runnable dismissRunnable = this::dismiss;

    public COUISnackBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(context);
        actionView.setVisibility(GONE);
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes a bar for the window that holds the view: it is shown in the window's content frame. */
    public static COUISnackBar make(View view, CharSequence text, int duration) {
        COUISnackBar bar = new COUISnackBar(view.getContext());
        View content = view.getRootView().findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            bar.host = (ViewGroup) content;
        } else if (view instanceof ViewGroup) {
            bar.host = (ViewGroup) view;
        } else {
            bar.host = (ViewGroup) view.getParent();
        }
        bar.textView.setText(text);
        bar.duration = duration;
        return bar;
    }

    /** A click on the action runs the listener and closes the bar. */
    public void setAction(CharSequence text, View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(VISIBLE);
        actionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    /** Shows the bar at the bottom of its window; it closes itself after the duration (ms) when that is positive. */
    public void show() {
        if (getParent() == null && host != null) {
            host.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        removeCallbacks(dismissRunnable);
        if (duration > 0) {
            postDelayed(dismissRunnable, duration);
        }
    }

    private void dismiss() {
        removeCallbacks(dismissRunnable);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
