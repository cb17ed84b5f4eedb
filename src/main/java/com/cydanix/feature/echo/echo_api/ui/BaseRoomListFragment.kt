/*
 * Declares what a room-list fragment must support: refreshing and paging its data, taking an
 * outside refresh layout, and receiving the shared tab list.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.cydanix.feature.echo.echo_api.bean.RoomTabItem
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout

abstract class BaseRoomListFragment : BaseFragment() {

    abstract fun refreshData()

    abstract fun loadMoreData()

    abstract fun setRefreshView(refreshView: UiKitRefreshLayout?)

    abstract fun setGlobalTabData(data: List<RoomTabItem>?)
}
