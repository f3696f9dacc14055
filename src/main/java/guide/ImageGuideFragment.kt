/*
 * Swaps the base guide layout for one with an image area, pulls the list up by the status bar
 * height, and hands the image container to the subclass. addImageContainer runs inside
 * inflateContentView, before the base class attaches the adapter or inflates the button.
 */
package guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.COUIRecyclerView
import app.window.ContextUtils
import com.coloros.systemclone.dorvarel.R

abstract class ImageGuideFragment : BaseGuideFragment() {
    override fun inflateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_guide_image_layout, container, false)
        val recyclerView = contentView.findViewById<COUIRecyclerView>(R.id.recyclerView)
        // The type check also fails on null, so a missing list or a different parent layout leaves
        // the margin unchanged.
        if (recyclerView?.layoutParams is ConstraintLayout.LayoutParams) {
            // Shift the list up by the status bar height
            val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            // A top margin of 0 with a 72 pixel status bar becomes -72.
            layoutParams.topMargin -= ContextUtils.getStatusBarHeight(recyclerView.context)
            recyclerView.layoutParams = layoutParams
        }
        // The layout must contain image_container, since null cannot be passed to the non-null
        // parameter.
        val imageContainer = contentView.findViewById<ViewGroup>(R.id.image_container)
        addImageContainer(inflater, imageContainer)
        return contentView
    }

    abstract fun addImageContainer(layoutInflater: LayoutInflater, parentView: ViewGroup)
}
