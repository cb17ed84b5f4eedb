package cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import com.ogaclejapan.smarttablayout.SmartTabLayout

/**
 * The tab views of ScaleTabLayout: a title (tv_tab_text) with a red dot (tv_dot) and a count (tv_count) that
 * TabScaleTransformer scales and shows. "spread" splits the screen width evenly between the tabs; the tab at
 * selectedPosition starts bold.
 */
class ScaleTabProvider(
    private val context: Context,
    private val titles: List<String>,
    private val tabMode: String,
    private val selectedPosition: Int
) : SmartTabLayout.TabProvider {
    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout_text_dot, container, false)
        view.findViewById<TextView>(R.id.tv_tab_text)?.run {
            text = titles.getOrNull(position) ?: ""
            typeface = Typeface.defaultFromStyle(if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        }
        if (tabMode == "spread" && titles.isNotEmpty()) {
            view.layoutParams = view.layoutParams?.apply {
                width = context.resources.displayMetrics.widthPixels / titles.size
            }
        }
        return view
    }
}
