/*
 * Link span that switches its text color while pressed and drops the TextView's tap highlight on
 * click; a movement method flips the public pressed flag and invalidates the view, and the next
 * draw picks the new color from updateDrawState.
 */
package app.linkspan

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import theme.ThemeColors
import androidx.core.graphics.ColorUtils
import com.support.appcompat.R

/**
 * Description: 点击带高亮色的 span
 *
 */
internal open class LinkHighlightSpan(context: Context) : ClickableSpan() {


    /**
     * 是否处于按压状态
     */
    var pressed = false

    /**
     * 链接颜色
     */
    private val linkColor: Int =  ThemeColors.getColor(context, R.attr.couiColorLink)


    /**
     * The span's own click only resets the selection highlight to transparent and does nothing
     * when the view is not a TextView.
     */
    override fun onClick(widget: View) {
        if (widget is TextView) {
            //去除高亮色
            widget.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Because super is not called, the base ClickableSpan styling such as underline is not
     * applied; only the color is set here.
     */
    override fun updateDrawState(ds: TextPaint) {
        //绘制文字, 按压时使用半透明链接色
        ds.color = if (pressed) ColorUtils.setAlphaComponent(linkColor, 0x4D)
        else linkColor
    }
}
