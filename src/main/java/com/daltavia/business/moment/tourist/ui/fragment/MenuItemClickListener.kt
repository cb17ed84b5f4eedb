/*
 * Handles every popup menu item click the same way, whatever the position or entry, by showing a
 * login prompt through Analytics.showLoginTip.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.ui.adapter.PopupMenuListAdapter

import login.Analytics

class MenuItemClickListener : PopupMenuListAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
        Analytics.showLoginTip("登录后发现更多精彩")
    }
}
