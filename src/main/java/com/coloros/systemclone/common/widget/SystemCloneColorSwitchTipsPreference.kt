/*
 * A COUI switch preference that reads a tips string from the systemCloneColorSwitchTipsPreference
 * styleable. When the ic_tips view in its row is tapped, it shows that string in a focusable
 * tooltip anchored to the tapped view.
 */
package com.coloros.systemclone.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import tooltips.TooltipBuilder
import com.coloros.systemclone.common.R
import com.coui.appcompat.preference.COUISwitchPreference

class SystemCloneColorSwitchTipsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.systemCloneColorSwitchTipsPreferenceStyle,
    defStyleRes: Int = 0
) : COUISwitchPreference(context, attrs, defStyleAttr, defStyleRes) {
    private var mTipsText: String? = null

    init {
        val obtain = context.obtainStyledAttributes(
            attrs, R.styleable.systemCloneColorSwitchTipsPreference, defStyleAttr, 0
        )
        // This is null when the tips attribute is absent, and the tooltip then gets null content.
        mTipsText = obtain.getString(R.styleable.systemCloneColorSwitchTipsPreference_tips)
        obtain.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The click listener is set again on every bind, because rows can be reused. The row
        // layout must contain ic_tips.
        holder.itemView.findViewById<View>(R.id.ic_tips).setOnClickListener { v ->
            this.onTipsClick(v)
        }
    }

    private fun onTipsClick(v: View) {
        // A new tooltip is built on every click, so it always shows the current mTipsText. Style 0
        // gives it a close button.
        val tipsBuilder = TooltipBuilder(
            context, 0
        )
        tipsBuilder.setContent(mTipsText)
        tipsBuilder.setFocusable(true)
        tipsBuilder.show(v)
    }
}
