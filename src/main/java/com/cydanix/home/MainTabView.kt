package com.cydanix.home

import ui.tab.TabConfig

/**
 * 主页 tab 视图接口
 */
interface MainTabView {
    /**
     * 添加 tab
     */
    fun addTabs(tabs: List<TabConfig>)

    /**
     * 更新 tab
     */
    fun updateTab(tabPosition: Int, data: TabConfig)

    /**
     * This is called when the recommend chat has too many unread messages and the tab view must
     * show the prompt.
     */
    fun showRecommendChatUnReadTooMoreDialog()
}
