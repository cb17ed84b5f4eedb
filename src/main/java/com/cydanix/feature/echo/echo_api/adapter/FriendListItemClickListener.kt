/*
 * Listener that receives the tapped friend list item, both on a tap and on a long press.
 */
package com.cydanix.feature.echo.echo_api.adapter

import com.cydanix.feature.common.bean.bean.TtFriendListItemBean

interface FriendListItemClickListener {
    fun onItemClick(item: TtFriendListItemBean)
    fun onItemLongClick(item: TtFriendListItemBean)
}
