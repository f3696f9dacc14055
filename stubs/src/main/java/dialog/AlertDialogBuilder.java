// Stand-in for the phone maker's alert dialog builder: an androidx AlertDialog.Builder whose style (COUIAlertDialog.*) may bring a body (progress bar or spinner), with a few extras applied when the dialog shows.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.support.dialog.R;

public class AlertDialogBuilder extends AlertDialog.Builder {
    private static final int DESTRUCTIVE_TEXT_COLOR = 0xFFE3413A;

    private final int style;
    private boolean cancelable = true;
    private Boolean canceledOnTouchOutside;
    private boolean destructiveStyle;
    private boolean statementMode;
    private int contentTextColorRes;
    private AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int style) {
        super(context, style);
        this.style = style;
        if (style != 0 && style == R.style.COUIAlertDialog_Progress) {
            setView(R.layout.coui_alert_dialog_progress);
        } else if (style != 0 && style == R.style.COUIAlertDialog_Rotating) {
            setView(R.layout.coui_alert_dialog_rotating);
        }
    }

    @Override
    public AlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        return this;
    }

    /** Whether a touch outside the dialog cancels it (only a cancelable dialog is cancelled). */
    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    /** A dismissible dialog is cancelled by a touch outside it as well as by back. */
    public AlertDialogBuilder setDismissible(boolean dismissible) {
        return setCanceledOnTouchOutside(dismissible);
    }

    /** Paints the positive button in the warning colour. */
    public AlertDialogBuilder setDestructiveStyle(boolean destructive) {
        destructiveStyle = destructive;
        return this;
    }

    /** A statement's message holds links: they are made clickable. */
    public AlertDialogBuilder setStatementMode(boolean statementMode) {
        this.statementMode = statementMode;
        return this;
    }

    public AlertDialogBuilder setContentTextColor(int colorRes) {
        contentTextColorRes = colorRes;
        return this;
    }

    @Override
    public AlertDialog create() {
        AlertDialog created = super.create();
        if (canceledOnTouchOutside != null) {
            // Dialog.setCanceledOnTouchOutside(true) would also make a non-cancelable dialog cancelable.
            created.setCanceledOnTouchOutside(canceledOnTouchOutside && cancelable);
        }
        if (style != 0 && style == R.style.COUIAlertDialog_Bottom && created.getWindow() != null) {
            created.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog = created;
        return created;
    }

    @Override
    public AlertDialog show() {
        AlertDialog shown = super.show();
        onDialogShown();
        return shown;
    }

    /** Applies the extras to the views of the last created dialog; to be called once it shows. */
    public void onDialogShown() {
        if (dialog == null) {
            return;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            if (statementMode && !(message.getMovementMethod() instanceof LinkMovementMethod)) {
                message.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (contentTextColorRes != 0) {
                message.setTextColor(ContextCompat.getColor(getContext(), contentTextColorRes));
            }
        }
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (destructiveStyle && positive != null) {
            positive.setTextColor(DESTRUCTIVE_TEXT_COLOR);
        }
    }
}
