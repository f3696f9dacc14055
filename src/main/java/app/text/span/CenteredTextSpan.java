package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CenteredTextSpan extends ReplacementSpan {

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
      Paint paint) {
    // The text is drawn on the given baseline, half a space in, so the extra width is shared
    // evenly on both sides.
    canvas.drawText(text, start, end, x + paint.measureText(" ") / 2, y, paint);
  }

  /**
   * If the text measures 40 px and a space 6 px, the span reports 46.
   */
  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fontMetricsInt) {
    // 文本宽度再加上一个空格的宽度
    return (int) (paint.measureText(text, start, end) + paint.measureText(" "));
  }
}
