/*
 * Builds an alert dialog whose positive button stays disabled while a five-second timer runs,
 * showing a countdown message on each tick, then re-enables it with a finish message. create()
 * resets the count and hooks the show event, and showing the dialog then fetches the button and
 * starts the timer. The timer callbacks share secondsLeft and actionButton with these methods.
 */
package app.countdown

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import dialog.AlertDialogBuilder

/**
 * @description: 倒计时按钮对话框
 */
class CountdownDialog(context: Context) : AlertDialogBuilder(context) {

    /**
     * Value formatted into the tick message; resetTimer puts it back to 5, while the timer length
     * itself stays fixed at 5000 ms.
     */
    var secondsLeft = 5
    private var actionButton: Button? = null

    var tickMessageRes: Int? = null
    var finishMessageRes: Int? = null

    private val timer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(l: Long) {
            actionButton?.let {
                val message = tickMessageRes?.let { id -> context.getString(id, secondsLeft) } // 倒计时消息
                it.text = message
            }
            // The message is set before the decrement, so the first tick formats 5, the next 4,
            // and so on; the guard keeps the count from going below 0.
            if (secondsLeft > 0) {
                secondsLeft--; // 每次计数器触发，剩余秒数减1
            }
        }

        override fun onFinish() {
            actionButton?.let {
                val message = finishMessageRes?.let { id -> it.context.getString(id) } // 倒计时结束消息
                it.text = message; // 恢复按钮消息
                it.isEnabled = true; // 启用按钮
            }
        }
    }

    /**
     * 重置倒计时
     */
    fun resetTimer() {
        secondsLeft = 5 // 恢复默认5秒
        timer.cancel() // 取消计时器
    }

    /**
     * 开始倒计时
     */
    fun startCountdown(dialog: androidx.appcompat.app.AlertDialog) {
        actionButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        actionButton?.let {
            it.isEnabled = false
        }
        timer.start() // 计时器主动触发
    }

    /**
     * Setting a dismiss listener also cancels the timer and restores the count to 5.
     */
    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): AlertDialog.Builder {
        return super.setOnDismissListener(onDismissListener).also {
            resetTimer()
        }
    }

    override fun create(): AlertDialog {
        return super.create().also {
            // The reset comes before the start so that each created dialog counts down from 5
            // again. The button exists only once the dialog shows.
            resetTimer()
            it.setOnShowListener { _ -> startCountdown(it) }
        }
    }
}
