package com.cydanix.tourist.home

import login.Analytics
import com.cydanix.tourist.view.TouristUiKitBottomNavigationBar
import com.cydanix.tourist.view.TouristUiKitBottomNavigationTab

class TabSelectListener : TouristUiKitBottomNavigationBar.OnTabSelectListener {
    override fun onTabSelected(tab: TouristUiKitBottomNavigationTab) {
        // A guest is told to log in: the tab whose inactive text is "消息" names "查看消息", every
        // other tab "展示自我".
        Analytics.needLogin("登录后即可${if (tab.tabInActiveStyle?.getText() == "消息") "查看消息" else "展示自我"}")
    }
}
