/*
 * Builds each SmartTabLayout tab view by inflating a text-and-dot binding, sizing it by mode and
 * setting its title from the list by position. In "scale" mode it only adds equal start and end
 * margins, given in dp. "spread" adds the same margins, or, when the margin is zero, splits the
 * screen width evenly across all titles. Any other mode string leaves the inflated layout as it
 * is.
 */
package app.tabs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.viewpager.widget.PagerAdapter
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.cydanix.feature.echo.echo_api.databinding.EchoItemTabLayoutTextDotBinding
import app.util.dpToPx

open class TabItemFactory(
    @JvmField val mContext: Context,
    @JvmField val mTitiles: List<String?>,
    @JvmField val mTabMode: String,
    @JvmField val tabMarginWidth: Int
) : SmartTabLayout.TabProvider {
    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
        val inflater = EchoItemTabLayoutTextDotBinding.inflate(LayoutInflater.from(mContext), container, false)
        if (mTabMode == "scale") {
            applyMargins(inflater, tabMarginWidth)
        }else if (mTabMode == "spread") {
            applySpreadLayout(inflater, tabMarginWidth)
        }

        // The position must index into mTitiles, and TextView shows a null title as empty text.
        inflater.subtitleText.text = mTitiles[position]

        return inflater.contentLayout
    }

    /**
     * Description: 平分宽度布局
     */
    fun applySpreadLayout(
        binding: EchoItemTabLayoutTextDotBinding?,
        marginWidth: Int,
    ) {
        // 如果 marginWidth 不为零，则设置左右外边距
        if (marginWidth != 0) {
            val layoutParams = binding?.contentLayout?.layoutParams?.let {
                if (it is MarginLayoutParams) {
                    it.marginStart = marginWidth.toFloat().dpToPx()
                    it.marginEnd = marginWidth.toFloat().dpToPx()
                }
                it
            }
            // Setting layoutParams again makes the view request a new layout, so the edited
            // margins take effect.
            binding?.contentLayout?.layoutParams = layoutParams
        } else {
            // 获取屏幕宽度
            val screenWidth = mContext.resources.displayMetrics.widthPixels

            // 给itemView设置宽度
            if (screenWidth != 0) {
                // Integer division drops the remainder, so 1080 px over 4 titles gives each tab
                // 270 px.
                binding?.contentLayout?.layoutParams?.width = screenWidth / mTitiles.size
            }
        }
    }

    /**
     * Description: 缩放宽度
     */
    fun applyMargins(binding: EchoItemTabLayoutTextDotBinding?, marginWidth: Int) {
        if (marginWidth != 0) {
            val layoutParams = binding?.contentLayout?.layoutParams?.let {
                if (it is MarginLayoutParams) {
                    it.marginStart = marginWidth.toFloat().dpToPx()
                    it.marginEnd = marginWidth.toFloat().dpToPx()
                }
                it
            }
            binding?.contentLayout?.layoutParams = layoutParams
        }
    }
}
