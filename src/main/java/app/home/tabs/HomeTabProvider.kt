package app.home.tabs

import app.util.dpToPx as dp2pxInt
import app.ui.base.SelectableList
import com.fennevik.R
import com.cydanix.feature.echo.echo_api.ui.GardenGameListFragment
import com.cydanix.feature.echo.echo_api.ui.TtPartyRoomFragment
import com.cydanix.main.member.fragment.TtMemberMineFragment
import com.cydanix.moment.fragment.NewTabMomentFragment
import com.cydanix.msg.msg_api.conversation.ConversationTabFragment
import appconfig.GardenTabConfig
import ui.tab.TabConfig

/**
 * 主页底部导航 tab 配置。
 */
class HomeTabProvider : SelectableList() {

    /**
     * Whether the garden decision was reliable when the gate was last queried. Set with the
     * cached result only.
     */
    var step: Boolean = false

    /**
     * This is recomputed from dp on every read. It is used as the title size of every tab.
     */
    val tabIconSize: Int
        get() = 4.dp2pxInt

    /**
     * 生成底部 tab 列表。
     * 有可复用的缓存结果时直接使用，否则向 [GardenTabConfig] 重新查询并缓存；
     * 结果为 true 时不显示"贴贴" tab，派对 tab 使用派对样式。
     */
    override val items: List<TabConfig>
        get() {
            // A cached result is reused only when the synced mark (enabled) allows it. Otherwise the gate is
            // queried again on every read of tabs.
            val shouldApply = if (pending != null && enabled) {
                pending!!
            } else {
                // pending and step are refreshed only on this branch. On reuse, step
                // keeps its earlier value.
                val granted = GardenTabConfig.shouldHideGarden()
                pending = granted
                step = GardenTabConfig.isReliable()
                granted
            }
            // applyMode runs before the list is built, on both the cached and the fresh path.
            applyMode(shouldApply)
            val list = ArrayList<TabConfig>()
            list.add(
                TabConfig(
                    id = index,
                    name = "发现",
                    icon = R.drawable.ic_tab_cydanix,
                    iconSelected = R.drawable.ic_tab_cydanix_select,
                    textSize = tabIconSize.toFloat(),
                    clickSvgaUrl = "home_tab_find.svga",
                    textColor = android.graphics.Color.parseColor("#999999"),
                    textColorSelected = android.graphics.Color.parseColor("#0095FF"),
                    fragmentClass = NewTabMomentFragment::class.java,
                    tag = "tab_find",
                )
            )
            // When shouldApply is true the list has four tabs. Otherwise it has five, so tab
            // positions shift by one after "发现".
            if (!shouldApply) {
                list.add(
                    TabConfig(
                        id = firstOffset,
                        name = "贴贴",
                        icon = R.drawable.ic_tab_cp,
                        iconSelected = R.drawable.ic_tab_cp_select,
                        textSize = tabIconSize.toFloat(),
                        clickSvgaUrl = "home_tab_tt.svga",
                        textColor = android.graphics.Color.parseColor("#999999"),
                        textColorSelected = android.graphics.Color.parseColor("#0095FF"),
                        fragmentClass = GardenGameListFragment::class.java,
                        tag = "tab_cydanix",
                    )
                )
            }
            // The party tab is always present, in both modes. It comes after "发现" and, if shown,
            // "贴贴".
            list.add(createPartyTab(shouldApply))
            list.add(
                TabConfig(
                    id = fifthOffset,
                    name = "消息",
                    icon = R.drawable.ic_tab_msg,
                    iconSelected = R.drawable.ic_tab_msg_select,
                    textSize = tabIconSize.toFloat(),
                    clickSvgaUrl = "home_tab_msg.svga",
                    textColor = android.graphics.Color.parseColor("#999999"),
                    textColorSelected = android.graphics.Color.parseColor("#0095FF"),
                    fragmentClass = ConversationTabFragment::class.java,
                    tag = "tab_message",
                )
            )
            list.add(
                TabConfig(
                    id = sixthOffset,
                    name = "我的",
                    icon = R.drawable.ic_tab_mine,
                    iconSelected = R.drawable.ic_tab_mine_select,
                    textSize = tabIconSize.toFloat(),
                    clickSvgaUrl = "home_tab_my.svga",
                    textColor = android.graphics.Color.parseColor("#999999"),
                    textColorSelected = android.graphics.Color.parseColor("#0095FF"),
                    fragmentClass = TtMemberMineFragment::class.java,
                    tag = "tab_mine",
                )
            )
            return list
        }

    /**
     * This forces the non-applied mode. It does not touch pending or the cached gate
     * result.
     */
    override fun initItems() {
        applyMode(false)
    }

    /**
     * Both branches use the id secondOffset, the same fragmentClass and the same tag. Only the
     * look changes between modes. The plain branch hides its empty title with fully transparent
     * colours.
     */
    fun createPartyTab(hideGarden: Boolean): TabConfig {
        return if (hideGarden) {
            // 隐藏花园时：带 svga 动画的"派对" tab
            TabConfig(
                id = secondOffset,
                name = "派对",
                icon = R.drawable.ic_tab_party_tt_v2_default,
                iconSelected = R.drawable.ic_tab_party_tt_v2_select,
                textSize = tabIconSize.toFloat(),
                clickSvgaUrl = "home_tab_party_v2.svga",
                textColor = android.graphics.Color.parseColor("#999999"),
                textColorSelected = android.graphics.Color.parseColor("#0095FF"),
                fragmentClass = TtPartyRoomFragment::class.java,
                tag = "tab_party",
            )
        } else {
            // 否则：无标题的 CP 图标
            TabConfig(
                id = secondOffset,
                name = "",
                icon = R.drawable.ic_tab_cp,
                iconSelected = R.drawable.ic_tab_cp_select,
                textSize = tabIconSize.toFloat(),
                textColor = android.graphics.Color.parseColor("#00000000"),
                textColorSelected = android.graphics.Color.parseColor("#00000000"),
                fragmentClass = TtPartyRoomFragment::class.java,
                tag = "tab_party",
            )
        }
    }
}
