/*
 * Builds each tab view for a SmartTabLayout: it inflates the tab item layout, sets the title for
 * that position and may recolor the text. Mode "scale" adds an end margin to the child with id
 * ViewIds.tabText. Mode "spread" adds start and end margins to that child and sets the tab root to
 * one third of the screen width. Any other mode keeps the inflated layout.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.viewpager.widget.PagerAdapter
import app.common.ScreenUtils2
import app.resources.ids.ViewIds
import app.util.DisplayUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.daltavia.core.uikit.databinding.UikitItemTabBinding

class TabViewProvider(
    private val context: Context,
    private val titles: List<String>,
    private val tabMode: String,
    private val tabMarginWidth: Int,
    private val defaultTextColor: String?
) : SmartTabLayout.TabProvider {

    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
        // attachToRoot is false, so the view gets the container's layout params but is not added
        // to it here.
        val binding = UikitItemTabBinding.inflate(LayoutInflater.from(context), container, false)
        val view = binding.root
        if (tabMode == "scale") {
            applyScaleMargin(view, tabMarginWidth)
        } else if (tabMode == "spread") {
            applySpreadLayout(view, tabMarginWidth)
        }
        // Throws if titles is shorter than the adapter's page count.
        binding.fifthText.text = titles[position]
        // A color string that Color.parseColor rejects is ignored, and the text keeps its layout
        // color.
        try {
            if (!defaultTextColor.isNullOrEmpty()) {
                binding.fifthText.setTextColor(Color.parseColor(defaultTextColor))
            }
        } catch (e: Exception) {
            // ignore exception
        }
        return view
    }

    private fun applyScaleMargin(container: View?, tabMarginWidth: Int) {
        // A margin of 0 leaves the layout params untouched.
        if (tabMarginWidth != 0) {
            container?.findViewById<View>(ViewIds.tabText)?.let { view ->
                val layoutParams = view.layoutParams
                (layoutParams as? MarginLayoutParams)?.let {
                    it.marginEnd = ScreenUtils2.dpToPx(tabMarginWidth)
                }
                // Assigning the params back makes the view lay out again with the new margin.
                view.layoutParams = layoutParams
            }
        }
    }

    private fun applySpreadLayout(container: View?, tabMarginWidth: Int) {
        if (tabMarginWidth != 0) {
            container?.findViewById<View>(ViewIds.tabText)?.let { view ->
                val layoutParams = view.layoutParams
                (layoutParams as? MarginLayoutParams)?.let {
                    it.marginStart = ScreenUtils2.dpToPx(tabMarginWidth.toFloat())
                    it.marginEnd = ScreenUtils2.dpToPx(tabMarginWidth.toFloat())
                }
                view.layoutParams = layoutParams
            }
        }
        // The tab width is set even when the margin is 0. If displayMetrics reports 0, the
        // fallback width is used, and if both are 0 the width is left alone. For example, 1080 px
        // gives 360 px per tab.
        var w = context.resources.displayMetrics.widthPixels
        if (w == 0) w = DisplayUtils.screenWidth
        if (w != 0) container?.layoutParams?.width = w / 3
    }
}
