/*
 * Defines the callbacks for a friend list: refresh, a tap on the empty state, an item tap, and an
 * item shown on screen along with its Rect.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.graphics.Rect
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean

interface FriendListItemCallback {
    fun onRefresh()
    fun onEmptyClick()
    fun onItemClick(item: TtFriendListItemBean)
    fun onItemExposed(item: TtFriendListItemBean, rect:Rect)
}
