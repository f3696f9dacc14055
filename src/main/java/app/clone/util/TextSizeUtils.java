package app.clone.util;

import android.widget.TextView;

import font.FontScaleUtils;

public class TextSizeUtils {
    public static void setScaledTextSize(TextView textView, int i8) {
        if (textView == null) {
            return;
        }
        float fontScale = textView.getResources().getConfiguration().fontScale;
        // Unit 0 is pixels, so the current pixel size is rescaled and truncated to int.
        textView.setTextSize(0, (int) FontScaleUtils.getScaledSize(textView.getTextSize(), fontScale, i8));
    }
}
