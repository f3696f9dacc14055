/*
 * Stores two flags that decide whether the user statement and its restricted variant must be
 * shown, and builds the two screens that show it: a dialog and a panel. Both screens get their
 * linked text from createClickableText, which turns a substring into a LinkHighlightSpan and sends
 * its clicks to a SpanClickListener. The two private listener classes at the end open
 * PrivacyPolicyActivity through jumpPrivacyPage. The restricted check calls the main check first,
 * so the restricted flag only counts while the main statement is still due.
 */
package app.privacy

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.fragment.app.Fragment
import com.coloros.systemclone.common.R
import com.coloros.systemclone.common.privacy.PrivacyPolicyActivity
import dialog.AlertDialogBuilder
import app.linkspan.LinkHighlightSpan
import app.linkspan.PanelListener
import linkspan.PrivacyPanel
import androidx.core.content.res.ResourcesCompat
import app.clone.util.PreferencesUtils
import app.clone.util.SystemCloneFeatures
import app.clone.util.SystemCloneLog

object StatementHelper {
    /**
     * 是否应该显示用户协议界面
     */
    private const val STATEMENT_KEY = "sp_key_show_statement"

    /**
     * 是否应该显示受限用户协议界面
     */
    private const val RESTRICTED_STATEMENT_KEY = "sp_key_show_restricted_statement"

    /**
     * 获取肯定按钮的文案
     *
     *@param context   Context
     *@return String 肯定按钮的文案
     */
    fun getOkLabel (context: Context) = context.getString(R.string.statements_common_ok)

    /**
     * 判断是否显示协议
     *
     *@param context   Context
     */
    @JvmStatic
    fun shouldShowStatement(context: Context): Boolean {
        // When specialFeatureFlag is set, the stored value is ignored and the statement never
        // shows. Otherwise an unwritten key reads as true, so a fresh install shows the statement
        // until setStatementShown(context, false) is called.
        if (!(SystemCloneFeatures.specialFeatureFlag)) {
            return PreferencesUtils.getBoolean(context.applicationContext, key = STATEMENT_KEY, defaultValue = true)
        }
        return false
    }

    /**
     *是否显示受限协议
     *
     *@param context   Context
     */
    @JvmStatic
    fun shouldShowRestrictedStatement(context: Context): Boolean {
        // The restricted key defaults to false, so this is true only when the main statement is
        // due and setRestrictedStatementShown(context, true) has been stored.
        return if (shouldShowStatement(context)) PreferencesUtils.getBoolean(context.applicationContext,
            key = RESTRICTED_STATEMENT_KEY, defaultValue = false) else false
    }

    /**
     *setStatementShown 设置是否显示协议
     */
    @JvmStatic
    fun setStatementShown(context: Context, isShow: Boolean) {
        // Writes go through applicationContext, the same context the reads use, so passing an
        // Activity or a Service stores to the same place.
        PreferencesUtils.putPreference(context.applicationContext, key = STATEMENT_KEY, value = isShow)
    }
    @JvmStatic
    fun setRestrictedStatementShown(context: Context, isShow: Boolean){
        PreferencesUtils.putPreference(context.applicationContext, key = RESTRICTED_STATEMENT_KEY, value = isShow)
    }

    @JvmStatic
    fun createDialog(
        context: Context,
        onPositiveButtonClickListener: DialogInterface.OnClickListener,
        onNegativeButtonClickListener: DialogInterface.OnClickListener,
        customizeClickListener: CustomizeClickListener?
    ): AlertDialogBuilder {
        // The message comes from buildPrivacyLinkText, so tapping its link runs
        // customizeClickListener and then opens the policy page. The builder is returned without
        // being shown, and the caller decides when to show it.
        val builder = AlertDialogBuilder(context)
        builder.setDismissible(true)
        builder.setMessage(buildPrivacyLinkText(context, customizeClickListener))
        builder.setTitle(
            context.getString(
                R.string.statements_common_still_use_basic_function)
        )
        builder.setPositiveButton(
            context.getString(
                R.string.statements_common_ok
            ), onPositiveButtonClickListener
        )
        builder.setNegativeButton(
            context.getString(R.string.statements_check_exit),
            onNegativeButtonClickListener
        )
        builder.setStatementMode(true)

        return builder
    }

    @JvmStatic
    fun createPrivacyPanel(
        context: Context,
        custView: View?,
        onButtonClickListener: PanelListener,
        customizeClickListener: CustomizeClickListener? = null
    ): com.coui.appcompat.panel.a_2 {
        // The panel's own button callbacks are forwarded to the caller: the positive button leads
        // to onAgree and the negative button to onDisagree. The protocol text links through
        // JumpPrivacyClick, which opens the policy page with no custom hook.
        val panel = PrivacyPanel(context)
        panel.setTitle(context.getString(R.string.sysclone_app_name))
        panel.setIcon(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_systemclone, null))
        panel.setCustomView(custView)
        panel.setWelcomeText(R.string.statements_common_welcome)
        panel.setPositiveText(context.getString(R.string.statements_common_ok))
        panel.setNegativeText(context.getString(R.string.statements_common_disagree))
        panel.setDescriptionText(context.getString(R.string.statement_detail_description))
        panel.setProtocolText(buildProtocolText(context))
        panel.setButtonListener(object : PrivacyPanel.ButtonListener {
            override fun onPositiveButtonClick() {
                onButtonClickListener.onAgree()
            }
            override fun onNegativeButtonClick() {
                onButtonClickListener.onDisagree()
            }
        })
        return panel
    }


    /**
     *
     * 创建可点击文本
     * @param context Activity对象
     * @param fullText 完整文本
     * @param spanTextList 需要单独设置点击事件的文本
     * @param spanClickListeners 自定义点击事件
     * @return [SpannableStringBuilder] 可点击文本
     */
    @JvmStatic
    fun createClickableText(
        context: Context,
        fullText: String,
        spanTextList: List<String>?,
        spanClickListeners: List<SpanClickListener?>?
    ): SpannableStringBuilder {
        val spannable =
            SpannableStringBuilder(
                fullText
            )
        if (spanTextList != null) {
            var i = 0
            while (i < spanTextList.size) {
                // A separate val is captured so that each span's click uses its own position.
                // spanClickListeners is matched to spanTextList by position, and a null entry
                // gives a highlighted link that does nothing beyond the span's own handling.
                val index = i
                // Only the first occurrence is linked. Each entry must appear in fullText. For
                // example, in "Read the Privacy Policy" the entry "Privacy Policy" gives start 9
                // and end 23.
                val start = fullText.indexOf(spanTextList[index])
                val end: Int =
                    start + spanTextList[index].length
                spannable.setSpan(
                    object : LinkHighlightSpan(
                        context
                    ) {
                        // The span's base click handling runs before the listener at the same
                        // index is looked up.
                        override fun onClick(widget: View) {
                            super.onClick(widget)
                            if (spanClickListeners != null) {
                                spanClickListeners[index]
                                    ?.onSpanClick()
                            }
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                i++
            }
        }
        return spannable
    }

    fun buildPrivacyLinkText(
        context: Context, customizeClickListener: CustomizeClickListener?
    ): CharSequence {
        val linkStrList = mutableListOf<String>()
        val clickListeners = mutableListOf<SpanClickListener?>()
        // The same resource string is both passed as a format argument into the warning text and
        // searched for in it, so the link span lands on exactly that inserted text.
        linkStrList.add(context.getString(R.string.check_privacy_link_string))
        clickListeners.add(
            PrivacyLinkClick(customizeClickListener, context)
        )
        return createClickableText(
            context,
            context.getString(
                R.string.statements_check_statements_warning,
                context.getString(R.string.check_privacy_link_string)
            ),
            linkStrList,
            clickListeners
        )
    }

    fun buildProtocolText(
        context: Context
    ): CharSequence {
        val linkStrList = mutableListOf<String>()
        val clickListeners = mutableListOf<SpanClickListener?>()
        linkStrList.add(context.getString(R.string.check_privacy_link_string))
        clickListeners.add(
            JumpPrivacyClick(context)
        )
        return createClickableText(
            context,
            context.getString(R.string.statement_protocol_description, getOkLabel(context), context.getString(R.string.check_privacy_link_string)),
            linkStrList,
            clickListeners
        )
    }

    /**
     * 跳转隐私政策
     */
    fun jumpPrivacyPage(context: Context) {
        // 将跳转设置为PrivacyPolicyActivity
        if (context is Activity || context is Fragment) {
            // Only an Activity context reaches the explicit start of PrivacyPolicyActivity. Any
            // other context, such as an application context held by a span listener, only logs an
            // error, and the link click does nothing.
            val intent = Intent()
            intent.component = ComponentName(context, PrivacyPolicyActivity::class.java)
            context.startActivity(intent)
        } else {
            SystemCloneLog.errorMessage(
                "StatementHelper",
                "jumpPrivacyPage failed! context is not activity or fragment!"
            )
        }
    }

    /**
     * PrivacyLinkClick calls this hook before it navigates, which gives the dialog's caller a
     * chance to react to the link tap.
     */
    interface CustomizeClickListener {
        /**
         * on customize click
         */
        fun onCustomizeClick()
    }

    /**
     * The interface Span click listener.
     */
    interface SpanClickListener {
        fun onSpanClick()
    }

    private class PrivacyLinkClick(
        val customizeClickListener: CustomizeClickListener?, private val context: Context
    ) : SpanClickListener {
        override fun onSpanClick() {
            // The hook runs first, and navigation happens whether or not a hook was supplied.
            customizeClickListener?.onCustomizeClick()
            jumpPrivacyPage(context)
        }
    }

    /**
     * Used by buildProtocolText for the panel. Unlike PrivacyLinkClick, it has no custom hook and
     * only navigates.
     */
    private class JumpPrivacyClick(private val context: Context) : SpanClickListener {
        override fun onSpanClick() {
            jumpPrivacyPage(context)
        }
    }

}
