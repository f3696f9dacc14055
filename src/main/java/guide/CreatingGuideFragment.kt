/*
 * Shows the in-progress creation screen: a fold-specific or standard animation, a header with the
 * creating title and summary, and no navigation icon or bottom button.
 */
package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import fold.FoldDeviceChecker
import com.coloros.systemclone.dorvarel.R
import com.coui.appcompat.toolbar.COUIToolbar

class CreatingGuideFragment : BaseGuideAnimatorImageFragment() {

    override fun getAnimationResId(): Int {
        return if (FoldDeviceChecker.isFoldDevice()) R.raw.creating_fold else R.raw.creating
    }

    override fun setupToolbar(toolbar: COUIToolbar?) {
        if (toolbar != null) {
            toolbar.navigationIcon = null
        }
    }

    override fun createAdapter(): GuideAdapter {
        val adapter = GuideAdapter()
        val title = hostContext.getResources().getString(R.string.owner_text_creating_clone)
        val summary = hostContext.getResources().getString(R.string.owner_text_pwd_summary3)
        adapter.header = GuideHeader(title, summary)
        return adapter
    }

    /**
     * Left empty, so updateTopTipsView finds no button and toggles only the banner.
     */
    override fun inflateButton(layoutInflater: LayoutInflater, parentView: ViewGroup) {

    }
}
