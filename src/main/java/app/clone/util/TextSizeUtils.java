/*
 * Rescales a TextView's current text size by the system font scale and a level, through
 * FontScaleUtils; a null view is ignored.
 */
package app.clone.util;

import android.util.TypedValue;
import android.widget.TextView;

import font.FontScaleUtils;

public class TextSizeUtils {
    public static void setScaledTextSize(TextView textView, int level) {
        if (textView == null) {
            return;
        }
        float fontScale = textView.getResources().getConfiguration().fontScale;
        // The current pixel size is rescaled and truncated to int.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) FontScaleUtils.getScaledSize(textView.getTextSize(), fontScale, level));
    }
}
