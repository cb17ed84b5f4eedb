/*
 * Animates a SmartTabLayout's tab labels as ViewPager pages scroll. The text size, weight and
 * colour of each page's tab follow how far that page is from the centre. The count badge of the
 * tab at selectedPosition is nudged with negative margins. After that, every extra transformer in
 * transformers gets the same page and position.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.density.DensityUtils
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.daltavia.core.uikit.view.IViewPagerTransformer
import kotlin.math.abs

class TabScaleTransformer(private val tabLayout: SmartTabLayout?, private val adapter: PagerAdapter?,
                          private val selectedTextSize: Float, private val unselectedTextSize: Float,
                          private val unselectedColor: String?, private val selectedColor: String?
) :
    ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {

        // The tab index comes from the adapter's getItemPosition, and a negative result is shifted
        // up by one. With the base PagerAdapter, which returns POSITION_UNCHANGED (-1), every page
        // maps to tab 0.
        var curIndex = adapter?.getItemPosition(page) ?: 0
        if (curIndex < 0) {
            curIndex = adapter?.getItemPosition(page)?.plus(1) ?: 0
        }

        // If there is no tab or text view, this returns before the forwarded transformers below
        // are run.
        val tv = tabLayout?.getTabAt(curIndex)?.findViewById<TextView>(R.id.tv_tab_text) ?: return
        val flTabDotView = tabLayout?.getTabAt(curIndex)?.findViewById<TextView>(R.id.tv_dot)
        val tvTabCount = tabLayout?.getTabAt(curIndex)?.findViewById<TextView>(R.id.tv_count)

        // The styling is posted, so it runs after this call returns, using the position and
        // curIndex captured now.
        tv.post {
            // outside -1 to 1
            if (position < -1 || position > 1) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
                if (selectedPosition == curIndex) {
                    val layoutParams = tvTabCount?.layoutParams as? RelativeLayout.LayoutParams
                    if (layoutParams != null) {
                        // Off-screen, the badge takes its resting offsets: bottom is 2 ×
                        // baseMargin and start is baseMargin.
                        layoutParams.bottomMargin = baseMargin * 2
                        layoutParams.marginStart = baseMargin
                        tvTabCount?.layoutParams = layoutParams
                    }
                }
            } else { // -1 to 1
                // The size drops linearly with distance from the centre. With sizes 18 and 14 at
                // position 0.5, it is 18 − |4 × 0.5| = 16 sp, and at ±1 it is 14.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize - (abs((selectedTextSize - unselectedTextSize) * position)))
                if (selectedPosition == curIndex) {
                    val layoutParams = tvTabCount?.layoutParams as? RelativeLayout.LayoutParams
                    if (tvTabCount != null && tvTabCount.visibility == View.VISIBLE && layoutParams != null) {
                        // With a baseMargin of −6 at position 0, bottom is −12 − 24 = −36 and
                        // start is −6 − 12 = −18. At ±1 they return to −12 and −6.
                        val bottomMargin = (baseMargin * 2 - (abs(((baseMargin * 4) * (1 - abs(position)))))).toInt()
                        val marginStart = (baseMargin - (abs(((baseMargin * 2) * (1 - abs(position)))))).toInt()
                        layoutParams.bottomMargin = bottomMargin
                        layoutParams.marginStart = marginStart
                        tvTabCount.layoutParams = layoutParams
                    }
                }
                // Exactly 0 means the page is settled in the centre. Its dot and count are hidden
                // unless it is the recorded selectedPosition.
                if (position == 0.0f) {
                    if (selectedPosition == -1 || selectedPosition != curIndex) {
                        flTabDotView?.visibility = View.INVISIBLE
                        tvTabCount?.visibility = View.INVISIBLE
                    }
                }
            }
            // Bold applies within ±0.7, the same band in which selectedColor replaces the
            // unselected colour below.
            if (position >= -0.7 && position <= 0.7) {
                tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            if (!unselectedColor.isNullOrEmpty()) {
                tv.setTextColor(Color.parseColor(unselectedColor))
            }
            if (position >= -0.7 && position <= 0.7) {
                if (!selectedColor.isNullOrEmpty()) tv.setTextColor(Color.parseColor(selectedColor))
            }
        }

        // These run synchronously in this call, so they act before the posted styling above.
        transformers?.let {
            if (it.isNotEmpty()) {
                for (transformer in it) {
                    transformer.transformPage(page, position)
                }
            }
        }
    }

    /**
     * This is the negative of DensityUtils.dp2px(2.0f), so every derived badge margin pulls the
     * badge up and towards the start.
     */
    private val baseMargin = -DensityUtils.dp2px(2.0f)
    /**
     * The value −1 means no selected tab. It is compared with curIndex for both the badge offsets
     * and the dot/count hiding.
     */
    var selectedPosition = -1
    var transformers: List<IViewPagerTransformer>? = null
}
