/*
 * Builds a guide screen from a list with one header row followed by description rows, a bottom
 * button area and a top tips banner, and keeps the button and banner in step with the family guard
 * and minors mode settings. createContentView gets the layout from the overridable
 * inflateContentView, attaches the subclass's adapter, lets the subclass fill the button
 * container, then registers observers and applies the current state. Each observer callback
 * rereads the combined setting and passes it through onEnableStatusChanged to updateTopTipsView.
 * onDestroyView unregisters whatever was registered and releases the button helper given through
 * setButtonController.
 */
package guide

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import button.BottomButtonHelper
import app.clone.util.FamilyGuardSettings
import app.clone.util.SystemCloneLog
import fold.FoldDeviceChecker
import app.clone.util.TextSizeUtils
import app.ui.ToolbarFragment
import app.window.DarkModeUtils
import com.coloros.systemclone.dorvarel.R
import com.coloros.systemclone.ownerspace.ui.widget.MaxHeightRecyclerView
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.textview.COUITextView
import java.util.ArrayList

abstract class BaseGuideFragment : ToolbarFragment() {

    companion object {
        private const val TAG = "BaseGuideFragment"
    }

    /**
     * Both containers are assigned in createContentView; reading them earlier throws, which is why
     * updateTopTipsView checks isInitialized first.
     */
    lateinit var buttonContainer: FrameLayout
    lateinit var topTipsContainer: ViewGroup
    /**
     * The two observers stay uninitialized when the matching app is disabled at view creation.
     */
    lateinit var observer: FamilyGuardSettingsObserver
    lateinit var minorsModeObserver: FamilyGuardSettings.MinorsModeListener
    /**
     * Set by a subclass from inflateButton, so it stays null for subclasses that never call
     * setButtonController.
     */
    private var buttonController: BottomButtonHelper? = null

    override fun onDestroyView() {
        super.onDestroyView()
        if (::observer.isInitialized) {
            FamilyGuardSettings.unregisterFamilyGuardObserver(observer)
        }
        if (::minorsModeObserver.isInitialized) {
            FamilyGuardSettings.unregisterMinorsModeObserver(minorsModeObserver)
        }
        buttonController?.release()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must contain views with the ids recyclerView, button_container and
        // top_tips_container, or the lookups below fail.
        val contentView = inflateContentView(inflater, container, savedInstanceState)
        val recyclerView = contentView.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        recyclerView.adapter = createAdapter()
        recyclerView.layoutManager = LinearLayoutManager(hostContext)
        // Posted so the check runs after the first layout pass. Overscroll is on only if the last
        // completely visible position is below the last index: with a header and 3 items itemCount
        // is 4, so a result of 2 (below 3) enables it.
        recyclerView.post {
            val lastAdapterPos = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (lastAdapterPos < recyclerView.adapter!!.itemCount - 1) {
                recyclerView.setOverScrollEnable(true)
            } else {
                recyclerView.setOverScrollEnable(false)
            }
        }
        buttonContainer = contentView.findViewById(R.id.button_container)
        topTipsContainer = contentView.findViewById(R.id.top_tips_container)
        // Runs after buttonContainer is assigned and before updateTopTipsView, so the subclass's
        // button already exists when its enabled state is first set.
        inflateButton(inflater, buttonContainer)

        // Each observer is registered only when its app is enabled, which is why onDestroyView
        // checks before removing it.
        if (FamilyGuardSettings.isFamilyGuardAppEnabled()) {
            observer = FamilyGuardSettingsObserver(hostContext)
            FamilyGuardSettings.registerFamilyGuardObserver(observer)
        }
        if (FamilyGuardSettings.isDigitalWellbeingEnabled()) {
            minorsModeObserver = MinorsModeSettingsObserver(hostContext)
            FamilyGuardSettings.registerMinorsModeObserver(minorsModeObserver)
        }
        // Applies the state once at creation; later changes arrive only through the registered
        // observers.
        val familyGuardOrMinorsModeEnabled = FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled()
        updateTopTipsView(familyGuardOrMinorsModeEnabled)
        return contentView
    }

    open fun inflateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_guide_layout, container, false)
    }

    abstract fun inflateButton(layoutInflater: LayoutInflater, parentView: ViewGroup)

    abstract fun createAdapter(): GuideAdapter

    /**
     * Returns the container's top edge in screen pixels, index 1 of the location array; it is
     * meaningful only after layout and throws before createContentView.
     */
    fun getButtonScreenY(): Int {
        val point = IntArray(2)
        buttonContainer.getLocationOnScreen(point)
        return point[1]
    }

    fun setButtonController(buttonController: BottomButtonHelper?) {
        this.buttonController = buttonController
    }

    /**
     * Open so subclasses can add behaviour; the default only refreshes the banner and button.
     */
    open fun onEnableStatusChanged(enableStatus: Boolean) {
        updateTopTipsView(enableStatus)
    }

    /**
     * Returns without effect until createContentView has assigned both containers. While either
     * mode is on, the banner shows and the button is disabled.
     */
    fun updateTopTipsView(enableStatus: Boolean) {
        if (!::buttonContainer.isInitialized || !::topTipsContainer.isInitialized) {
            return
        }
        SystemCloneLog.debug(TAG, "updateTopTipsView enableStatus = $enableStatus")
        // A container without a view of this id yields null, so the enabled toggling is skipped,
        // as with a subclass that inflates no button.
        val imageBtn = buttonContainer.findViewById<COUIButton>(R.id.button)
        if (enableStatus) {
            topTipsContainer.visibility = View.VISIBLE
            imageBtn?.isEnabled = false
        } else {
            topTipsContainer.visibility = View.GONE
            imageBtn?.isEnabled = true
        }
        val tipsTextView = topTipsContainer.findViewById<COUITextView>(R.id.top_tips_text)
        if (tipsTextView != null) {
            // The tips text is rewritten on every call, whichever state is applied.
            tipsTextView.text = FamilyGuardSettings.getFamilyGuardDisabledTips(hostContext)
        }
    }

    /**
     * Ignores the reported value and rereads the combined state, so a family guard change still
     * respects minors mode.
     */
    inner class FamilyGuardSettingsObserver(private val context: Context) :
        FamilyGuardSettings.FamilyGuardListener {
        override fun onFamilyGuardChanged(familyGuardEnable: Boolean) {
            SystemCloneLog.debug(
                TAG,
                "FamilyGuardSettingsObserver observe="
                        + familyGuardEnable
            )
            onEnableStatusChanged(FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled())
        }
    }

    inner class MinorsModeSettingsObserver(private val context: Context) :
        FamilyGuardSettings.MinorsModeListener {
        override fun onMinorsModeChanged(minorsModeEnable: Boolean) {
            SystemCloneLog.debug(
                TAG,
                "MinorsModeSettingsObserver observe=" + minorsModeEnable
            )
            onEnableStatusChanged(FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled())
        }
    }

    /**
     * Position 0 is always the header and item rows read items[position - 1]. With 3 items the
     * count is 4 and position 2 binds items[1]; with null items only the header is shown.
     */
    inner class GuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val HEADER = 1
        private val DESCRIPTION = 2

        /**
         * Title size in pixels for the header, where 0 keeps the layout's size; it is read in
         * onCreateViewHolder, so it must be set before the list creates holders.
         */
        var titleSize = 0
        var items: ArrayList<GuideItem>? = null
        /**
         * The default header has an empty title and a null summary, which hides the summary view.
         */
        var header = GuideHeader("", null)

        override fun getItemCount(): Int {
            val s = items?.size ?: 0
            return s + 1
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return HEADER
            }
            return DESCRIPTION
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The branch depends on the holder class, which onCreateViewHolder chose from
            // getItemViewType.
            if (holder is TitleViewHolder) {
                holder.titleView.text = header.title
                if (header.summary == null) {
                    holder.summaryView.visibility = View.GONE
                } else {
                    holder.summaryView.visibility = View.VISIBLE
                    holder.summaryView.text = header.summary
                }
            } else if (holder is DescriptionViewHolder) {
                // items is non-null here because the count is 1, the header alone, when items is
                // null.
                holder.iconView.setImageResource(items!!.get(position - 1).iconRes)
                holder.titleView.text = items!!.get(position - 1).title
                holder.summaryView.text = items!!.get(position - 1).summary
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == HEADER) {
                val contentView = LayoutInflater.from(hostContext)
                    .inflate(R.layout.item_guide_title, parent, false)
                return TitleViewHolder(contentView, titleSize)
            } else {
                val contentView = LayoutInflater.from(hostContext)
                    .inflate(R.layout.item_guide_description, parent, false)
                return DescriptionViewHolder(contentView)
            }
        }
    }

    inner class TitleViewHolder(itemView: View, titleSize: Int) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val summaryView: TextView = itemView.findViewById(R.id.summary)
        val titleSize = titleSize

        /**
         * Sizing runs once per holder in init, so a recycled holder keeps it without rebinding.
         */
        init {
            if (titleSize != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
            }
            // On fold devices the summary width is fixed at 486 times the value from
            // DarkModeUtils.getDensity; with 3.0 that is 1458 pixels.
            if (FoldDeviceChecker.isFoldDevice()) {
                val layoutParams = summaryView.layoutParams
                layoutParams.width = (486 * DarkModeUtils.getDensity(hostContext)).toInt()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                summaryView.layoutParams = layoutParams
            }
        }
    }

    inner class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val summaryView: TextView = itemView.findViewById(R.id.summary)

        init {
            TextSizeUtils.setScaledTextSize(titleView, 4)
            TextSizeUtils.setScaledTextSize(summaryView, 4)
            if (FoldDeviceChecker.isFoldDevice()) {
                val layoutParams = summaryView.layoutParams
                layoutParams.width = (486 * DarkModeUtils.getDensity(hostContext)).toInt()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                summaryView.layoutParams = layoutParams
            }
        }
    }

    /**
     * A null summary makes onBindViewHolder hide the header's summary view.
     */
    inner class GuideHeader(val title: String, val summary: String?)

    /**
     * Each item fills one description row: icon resource, title and summary.
     */
    inner class GuideItem {
        var iconRes = 0
        var title: String? = null
        var summary: String? = null
    }
}
