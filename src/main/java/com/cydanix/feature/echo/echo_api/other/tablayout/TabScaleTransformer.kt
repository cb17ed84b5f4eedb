/*
 * Page transformer that maps each page's scroll offset onto its tab, scaling the title size and
 * setting weight and color. It also shifts and hides a dot view. transformPage finds the tab
 * through the adapter's getItemPosition and looks up the title and dot views in it. The styling is
 * posted to the title view. applyScale interpolates between the unselected and selected sizes as
 * the offset goes from ±1 to 0. It treats the tab whose index equals selectedPosition as the one
 * that keeps its dot.
 */
package com.cydanix.feature.echo.echo_api.other.tablayout

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.daltavia.core.uikit.view.IViewPagerTransformer
import app.common.ScreenUtils2 as ScreenUtils
import app.resid.ResourceIdsC
import kotlin.math.abs

/**
 * TAB 选中/未选中风格
 **/
@Suppress("DEPRECATION")
class TabScaleTransformer(private val tabLayout: SmartTabLayout?, private val adapter: PagerAdapter?,
                          private val selectedTextSize: Float, private val unselectedTextSize: Float,
                          private val defaultTextColor: String?, private val selectedTextColor: String?)
    : ViewPager.PageTransformer {
    /**
     * Negative, so margins pull the dot up and toward the start; it is the negated result of
     * ScreenUtils.dp(2f).
     */
    private val offsetPx = -ScreenUtils.dp(2f)
    private var selectedPosition = -1
    private var transformers: List<IViewPagerTransformer>? = null

    /**
     * 设置需要红点的标
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun transformPage(page: View, position: Float) {
        // With CustomFragmentPagerAdapter this is the page view's Int tag. A negative result is
        // raised by one, so -1 maps to tab 0. A missing adapter also gives 0.
        var tabPosition = adapter?.getItemPosition(page) ?: 0
        if (tabPosition < 0) {
            val temp = adapter?.getItemPosition(page) ?: 0
            tabPosition = temp + 1
        }
        val title = tabLayout?.getTabAt(tabPosition)?.findViewById<TextView>(ResourceIdsC.tv_desc)
        val dotText = tabLayout?.getTabAt(tabPosition)?.findViewById<TextView>(ResourceIdsC.tv_dot)
        val dotMargin = tabLayout?.getTabAt(tabPosition)?.findViewById<TextView>(ResourceIdsC.redV2DotTextMargin)
        if (title == null) return
        // Posting defers the resize to the title's message queue instead of changing it inside the
        // current transform pass.
        title.post { applyScale(position, title, this, tabPosition, dotMargin, dotText) }
        if (!transformers.isNullOrEmpty()) transformers!!.forEach { iViewPagerTransformer: IViewPagerTransformer -> iViewPagerTransformer.transformPage(page, position) }
    }

    private fun applyScale(position: Float, title: TextView, transformer: TabScaleTransformer, tabPosition: Int,
                           dotMargin: TextView?, dotText: TextView?) {
        // Outside [-1, 1] the page is fully off screen, so the tab gets the unselected size and
        // its dot rests at the full offsets.
        if (position !in -1f..1f) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, transformer.unselectedTextSize)
            if (transformer.selectedPosition == tabPosition) {
                val layoutParams = dotMargin?.layoutParams
                val params = if (layoutParams is RelativeLayout.LayoutParams) layoutParams else null
                if (dotMargin != null && params != null) {
                    // If offsetPx were -4, this gives bottom -8 and start -4, the same values the
                    // in-range formula reaches at |position| 1.
                    params.bottomMargin = transformer.offsetPx * 2
                    params.marginStart = transformer.offsetPx
                    dotMargin.layoutParams = params
                }
            }
        } else {
            // Linear blend: selected 20, unselected 14 and position 0.5 give 20 - 0.5 * 6 = 17 sp.
            val scSize = transformer.selectedTextSize - abs(position * (transformer.selectedTextSize - transformer.unselectedTextSize))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, scSize)
            if (transformer.selectedPosition == tabPosition && dotMargin != null && dotMargin.visibility == View.VISIBLE) {
                val layoutParams = dotMargin?.layoutParams
                val params = if (layoutParams is RelativeLayout.LayoutParams) layoutParams else null
                if (dotMargin != null && params != null) {
                    val margin = transformer.offsetPx
                    // With offsetPx -4 and position 0, bottom = -8 - 16 = -24 and start = -4 - 8 =
                    // -12. At |position| 1 they return to -8 and -4.
                    val bottomMargin = margin * 2 - (margin * 4 * (1 - abs(position))).let { abs(it) }
                    val marginStart = margin - (margin * 2 * (1 - abs(position))).let { abs(it) }
                    params.bottomMargin = bottomMargin.toInt()
                    params.marginStart = marginStart.toInt()
                    dotMargin.layoutParams = params
                }
            }
            // Once a page has settled, its tab hides the dot views unless it is the dot tab.
            if (position == 0f) {
                if (transformer.selectedPosition == -1 || transformer.selectedPosition != tabPosition) {
                    dotText?.visibility = View.INVISIBLE
                    dotMargin?.visibility = View.INVISIBLE
                }
            }
        }

        val pos = position.toDouble()
        // Bold and the selected color apply while |position| is at most 0.7. The default color is
        // set first, so the selected color overrides it in that range. parseColor throws on a
        // string it cannot parse.
        title.typeface = if (pos in -0.7..0.7) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        if (!transformer.defaultTextColor.isNullOrEmpty()) title.setTextColor(Color.parseColor(transformer.defaultTextColor))
        if (pos in -0.7..0.7 && !transformer.selectedTextColor.isNullOrEmpty()) title.setTextColor(Color.parseColor(transformer.selectedTextColor))
    }

}
