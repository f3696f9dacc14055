package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CenteredTextSpan extends ReplacementSpan {

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
      Paint paint) {
    // The text is drawn at the given x and baseline. Only the reported width differs from plain
    // text.
    canvas.drawText(text, start, end, x, y, paint);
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
