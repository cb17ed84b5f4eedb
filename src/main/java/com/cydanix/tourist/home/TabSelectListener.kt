package com.cydanix.tourist.home

import analytics.Analytics
import com.cydanix.tourist.view.TouristUiKitBottomNavigationBar
import com.cydanix.tourist.view.TouristUiKitBottomNavigationTab

class TabSelectListener : TouristUiKitBottomNavigationBar.OnTabSelectListener {
    override fun onTabSelected(tab: TouristUiKitBottomNavigationTab) {
        // Only the tab whose inactive text is "消息" tracks "查看消息"; every other tab tracks "展示自我".
        Analytics.track("登录后即可${if (tab.tabInActiveStyle?.getText() == "消息") "查看消息" else "展示自我"}")
    }
}
