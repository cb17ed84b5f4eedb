/*
 * Shows the wealth-level card in the member panel. Its layout is inflated once, at construction.
 * bindData picks a state from wealth_lv. A level of zero or below gets the locked intro layout.
 * Otherwise the level layout shows the level title, an icon, the remaining-wealth text and a
 * progress bar. In both states, a debounced click opens the wealth description page from the app
 * configuration through the router.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.databinding.GiftWealthLevelViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import level.LevelIconProvider
import app.router.Router2

class GiftWealthLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var member: Member? = null
    private var binding: GiftWealthLevelViewBinding? = null

    init {
        // The binding is inflated and attached to this view here, so the binding?.run blocks below
        // run from then on.
        binding = GiftWealthLevelViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 跳转到财富值介绍h5
     */
    private fun gotoWealthH5() {
        // The URL is read from the module configuration each time, so a config change takes effect
        // on the next click.
        val url =
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.h5_common_cfg?.wealth_level_desc_url
        // The page opens only when the URL is non-empty and begins with "http", which also admits
        // https; otherwise the click does nothing.
        if (!url.isNullOrEmpty() && url.startsWith("http")) {
            // The page opens as a web dialog with its title bar turned off.
            Router2.build("/webview_dialog")
                .addParameter("url", url)
                .addParameter("show_title_bar", false)
                .execute()
        }
    }

    /**
     * 未解锁布局
     */
    private fun showUnlock(bean: GiftRoseResponse) {
        binding?.run {
            // In the locked state the intro layout replaces the level layout, and the view itself
            // is made visible.
            wealthLayout.show()
            wealthUpgradeLayout.hide()
            this@GiftWealthLevelView.show()
            // NoDoubleClickListener filters repeated taps so that one tap does not open the page
            // several times.
            wealthUpgradeValue.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoWealthH5()
                }
            })
        }
    }

    /**
     * 已解锁布局
     */
    private fun showWealthLevel(bean: GiftRoseResponse) {
        binding?.run {
            wealthLayout.hide()
            wealthUpgradeLayout.show()
            // 等级大于0才显示等级图标
            if (bean.wealth_lv > 0) {
                // The icon is chosen by wealth_class, not by the numeric level.
                ivIcon.setImageResource(LevelIconProvider.getLevelIcon(bean.wealth_class))
            } else {
                wealthUpgradeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            wealthUpgradeTitle.text = "Lv.${bean.wealth_lv}"
            this@GiftWealthLevelView.show()
            wealthUpgradeTips.text =
                "财富值 ${bean.wealth_value}/${bean.next_wealth_value}"

            // For example, wealth_value 300 and next_wealth_value 500 give a gap of 200 and the
            // text asks for 200 more wealth; a gap of zero or less shows the max-level text.
            val nextGap = bean.next_wealth_value - bean.wealth_value
            wealthUpgradeTips.text = if (nextGap > 0) {
                "距离升级还差${nextGap}财富值"
            } else {
                "当前已达最大等级"
            }
            val progress = bean.current_wealth_progress
            wealthUpgradeProgressBar.run {
                max = 100
                // The progress is scaled onto 0..100 and truncated, so 0.375 gives 37.
                this.progress = (progress * 100).toInt()
            }
            wealthUpgradeLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoWealthH5()
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(bean: GiftRoseResponse) {
        binding?.run {
            // Levels of zero or below count as locked.
            if (bean.wealth_lv > 0) {
                showWealthLevel(bean)
            } else {
                // 未解锁
                showUnlock(bean)
            }
        }
    }

}
