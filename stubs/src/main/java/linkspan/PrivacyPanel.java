// Stand-in for the phone maker's UI library: its privacy-statement panel (icon, title, a custom view, texts, agree and disagree buttons) on the bottom-sheet panel.
package linkspan;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.coui.appcompat.panel.a_2;

public class PrivacyPanel extends a_2 {
    public interface ButtonListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    private final ImageView iconView;
    private final TextView titleView;
    private final RelativeLayout customContainer;
    private final TextView welcomeView;
    private final TextView descriptionView;
    private final TextView protocolView;
    private final Button positiveButton;
    private final Button negativeButton;
    private ButtonListener buttonListener;

    public PrivacyPanel(Context context) {
        super(context);
        Context ctx = getContext();
        int padding = Math.round(24 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        iconView = new ImageView(ctx);
        iconView.setVisibility(View.GONE);
        root.addView(iconView, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        titleView = addText(root);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        customContainer = new RelativeLayout(ctx);
        root.addView(customContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        welcomeView = addText(root);
        descriptionView = addText(root);
        protocolView = addText(root);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(ctx);
        positiveButton = new Button(ctx);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        positiveButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onPositiveButtonClick();
            }
        });
        negativeButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onNegativeButtonClick();
            }
        });

        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(root);
        setContentView(scroll);
    }

    private static TextView addText(LinearLayout root) {
        TextView view = new TextView(root.getContext());
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setVisibility(View.GONE);
        root.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        show(titleView, title);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    public void setCustomView(View view) {
        customContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customContainer.addView(view);
        }
    }

    public void setWelcomeText(int resId) {
        show(welcomeView, getContext().getText(resId));
    }

    public void setDescriptionText(CharSequence text) {
        show(descriptionView, text);
    }

    public void setProtocolText(CharSequence text) {
        show(protocolView, text);
    }

    public void setPositiveText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(CharSequence text) {
        negativeButton.setText(text);
    }

    public void setButtonListener(ButtonListener listener) {
        buttonListener = listener;
    }
}
