/*
 * Restyles the matching SmartTabLayout tab as each ViewPager page scrolls. The title's text size
 * moves between the unselected and selected sizes, the title turns bold and takes the selected
 * colour near the centre, and the dot badge of the tab at dotTabIndex shifts its margins.
 * transformPage gets the tab index from the adapter and looks up the title and two badge views by
 * id. It posts the styling so it runs later on the UI thread, then forwards the same view and
 * position to every entry in transformers. dotTabIndex and autoHideDot are public state that each
 * styling pass reads.
 */
package com.daltavia.core.uikit.view

import app.util.DisplayUtils
import app.log4.Logger2
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.ViewIds

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout

import kotlin.math.abs

/**
 * Scales tab titles and moves their dot badges while the pages scroll.
 */
class TabScaleTransformer(private val tabLayout: SmartTabLayout?, private val pagerAdapter: PagerAdapter?, private val textSelectSize: Float, private val textUnSelectSize: Float, private val defaultTextColor: String?, private val selectedTextColor: String?) :
    ViewPager.PageTransformer {
    private val tag = TabScaleTransformer::class.java.simpleName
    /**
     * This value is negative, so every margin derived from it is negative too.
     */
    private val dotOffset = -DisplayUtils.dp2px(2f)
    /**
     * A value of -1 means no tab keeps its badge.
     */
    var dotTabIndex = -1
    var autoHideDot = true
    var transformers: List<IViewPagerTransformer>? = null

    override fun transformPage(view: View, position: Float) {
        var tab = pagerAdapter?.getItemPosition(view) ?: 0

        RefreshLoggerHolder.refreshLogger.i(tag, "transformPage :: position = $position, tab = $tab")

        // A negative index is replaced by a second call plus one, so -1 becomes 0. A null adapter
        // yields 0.
        if (tab < 0) {
            tab = pagerAdapter?.getItemPosition(view)?.plus(1) ?: 0
        }

        val menu = tabLayout?.getTabAt(tab)?.findViewById<TextView>(ViewIds.tabTitle)
        val dot = tabLayout?.getTabAt(tab)?.findViewById<TextView>(ViewIds.dotWithNum)
        val dotView = tabLayout?.getTabAt(tab)?.findViewById<TextView>(ViewIds.dotIndicator)
        // Without a title view, the method returns before styling and before forwarding to
        // transformers.
        menu ?: return

        menu.post {
            applyTabStyle(position, menu, this, tab, dotView, dot)
        }

        transformers?.forEach {
            it.transformPage(view, position)
        }
    }

    companion object {

        /**
         * The transformer is passed in as indicator so this companion function can read its
         * private fields.
         */
        private fun applyTabStyle(position: Float, menu: TextView, indicator: TabScaleTransformer, tab: Int, dotIndicator: TextView?, dotWithNum: TextView?) {
            when (position) {
                in -1f..1f -> {
                    // With a selected size of 18 and an unselected size of 14, position 0.5 gives
                    // 18 - |4 * 0.5| = 16, and position ±1 gives 14.
                    menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, indicator.textSelectSize - abs((indicator.textSelectSize - indicator.textUnSelectSize) * position))

                    // The badge moves only on the tab at dotTabIndex, and only while the badge is
                    // visible.
                    if (indicator.dotTabIndex == tab && dotIndicator?.visibility == View.VISIBLE) {
                        val layoutParams = if (dotIndicator.layoutParams is RelativeLayout.LayoutParams) dotIndicator.layoutParams as RelativeLayout.LayoutParams else null
                        layoutParams?.run {
                            // At position ±1 the factor (1 - |position|) is zero, leaving
                            // bottomMargin at dotOffset*2; at position 0 it becomes dotOffset*6.
                            // With dotOffset -4px that is -8px versus -24px.
                            bottomMargin = (indicator.dotOffset * 2 - abs(indicator.dotOffset * 4 * (1 - abs(position)))).toInt()
                            // At position 0 this is 3 * dotOffset, and at ±1 it is dotOffset.
                            marginStart = (indicator.dotOffset - abs(indicator.dotOffset * 2 * (1 - abs(position)))).toInt()
                            dotIndicator.layoutParams = this
                        }
                    }

                    Logger2.info(indicator.tag, "TabScaleTransformer::needShowDotTabIndex = ${indicator.dotTabIndex}, needAutoHideDot = ${indicator.autoHideDot}")
                    // Once a page settles at exactly 0 with autoHideDot on, both badges are hidden
                    // unless the tab is dotTabIndex.
                    if (position == 0f && ((indicator.dotTabIndex == -1 || indicator.dotTabIndex != tab) && indicator.autoHideDot)) {
                        dotWithNum?.visibility = View.INVISIBLE
                        dotIndicator?.visibility = View.INVISIBLE
                    }

                }
                else -> {
                    menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, indicator.textUnSelectSize)

                    if (indicator.dotTabIndex == tab) {
                        val layoutParams = if (dotIndicator?.layoutParams is RelativeLayout.LayoutParams) dotIndicator.layoutParams as RelativeLayout.LayoutParams else null
                        layoutParams?.run {
                            // These resting margins equal the ±1 end of the interpolation above,
                            // so the badge does not jump when the position leaves that range.
                            bottomMargin = indicator.dotOffset * 2
                            marginStart = indicator.dotOffset
                            dotIndicator?.layoutParams = this
                        }
                    }
                }
            }
            // Bold applies only inside ±0.7, a narrower band than the size interpolation.
            if (position >= -0.7 && position <= 0.7) {
                menu.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            } else {
                menu.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            }
            // The default colour is set first and then overwritten by the selected colour inside
            // ±0.7. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (!indicator.defaultTextColor.isNullOrEmpty()) {
                menu.setTextColor(Color.parseColor(indicator.defaultTextColor))
            }
            if (position >= -0.7 && position <= 0.7) {
                if (!indicator.selectedTextColor.isNullOrEmpty()) {
                    menu.setTextColor(Color.parseColor(indicator.selectedTextColor))
                }
            }
        }
    }
}
