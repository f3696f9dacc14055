package app.linkspan

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Description: 继承 LinkMovementMethod, 处理链接的按压高亮与点击
 *
 */
internal object ClickableLinkMovementMethod : LinkMovementMethod() {
    //处于按压状态的 LinkHighlightSpan
    private var activeSpan: LinkHighlightSpan? = null
    /**
     * activeSpan lives in this singleton, so only one pressed span is tracked at a time, across
     * every TextView using this method.
     */
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        //按下事件
        if (event.action == MotionEvent.ACTION_DOWN) {

            //获取点击时, 点击坐标所在的 TextView 字(不是整个文字,展示文字的成员称呼为字为方块)的所在坐标
            val x = event.x.toInt()
            val y = event.y.toInt()

            /* 坐标转换 */
            //x 轴方向, 减去 TextView 左内边距大小, 即置点击的 x 轴坐标为真正展示文本的绘制区域起点, 再加上滚动偏移就是传递的坐标
            val local_x = x - widget.totalPaddingLeft + widget.scrollX
            //如上, y 轴方向
            val local_y = y - widget.totalPaddingTop + widget.scrollY


            //计算点击位置属于哪个 "字", 更新坐标到字符串索引(而不是字)
            val line = widget.layout.getLineForVertical(local_y)
            // A touch past the end of a line maps to an offset on that line, so the span check
            // below can still match near the line's edge.
            val offset = widget.layout.getOffsetForHorizontal(line, local_x.toFloat())


            //检查该索引所在位置是否有 LinkHighlightSpan
            val pressedSpans = buffer.getSpans(
                offset, offset, LinkHighlightSpan::class.java
            )

            //没有按压状态的 activeSpan 且 有 LinkHighlightSpan 则设置按压状态
            if (activeSpan == null && pressedSpans.isNotEmpty()) {
                //设置按压状态
                pressedSpans[0].pressed = true
                // Redrawing makes LinkHighlightSpan.updateDrawState run again and pick up the
                // pressed colour.
                widget.invalidate()
                activeSpan = pressedSpans[0]
            }

        }
        //抬起 或 取消 事件 (此处不考虑 scroll)
        else if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL
            || event.action == MotionEvent.ACTION_OUTSIDE
        ) {
            // This runs before the ACTION_UP click check below, so the span is drawn unpressed
            // again whether or not onClick fires.
            activeSpan?.apply {
                //清除按压状态
                this.pressed = false
                //清除 activeSpan 引用
                activeSpan = null
                //重绘
                widget.invalidate()
            }
        }



        //抬起事件才触发 ClickableSpan
        if (event.action == MotionEvent.ACTION_UP) {
            //获取点击时, 点击坐标所在的 TextView 字(不是整个文字,展示文字的成员称呼为字为方块)的所在坐标
            val x = event.x.toInt()
            val y = event.y.toInt()

            /* 坐标转换 */
            //x 轴方向, 减去 TextView 左内边距大小, 即置点击的 x 轴坐标为真正展示文本的绘制区域起点, 再加上滚动偏移就是传递的坐标
            val local_x = x - widget.totalPaddingLeft + widget.scrollX
            //如上, y 轴方向
            val local_y = y - widget.totalPaddingTop + widget.scrollY


            //计算点击位置属于哪个 "字", 更新坐标到字符串索引(而不是字)
            val line = widget.layout.getLineForVertical(local_y)
            val offset = widget.layout.getOffsetForHorizontal(line, local_x.toFloat())


            //检查该索引所在位置是否有 ClickableSpan
            val clickableSpans =
                buffer.getSpans(offset, offset, ClickableSpan::class.java)
            return if (clickableSpans.isNotEmpty()) {
                //获得起始和结尾
                val start = buffer.getSpanStart(clickableSpans[0])
                val end = buffer.getSpanEnd(clickableSpans[0])

                //触发点击
                val isTouchRange = if (offset < start || offset > end) false
                else local_y <= widget.measuredHeight && local_y >= 0
                if (isTouchRange) {
                    clickableSpans[0].onClick(widget)
                } else {
                    //消除选中高亮状态
                    Selection.removeSelection(buffer)
                }
                // The UP is consumed here, so LinkMovementMethod does not handle it as well.
                true
            } else {
                //消除选中高亮状态
                Selection.removeSelection(buffer)

                //交予父类处理
                super.onTouchEvent(widget, buffer, event)
            }
        }
        // DOWN, MOVE and CANCEL still reach LinkMovementMethod after the pressed state has been
        // updated.
        return super.onTouchEvent(widget, buffer, event)
    }

}
