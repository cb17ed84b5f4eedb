package com.cydanix.feature.echo.echo_api.adapter

import com.cydanix.feature.common.bean.bean.TtFriendListItemBean

/** A garden friend row's actions (TtFriendListAdapter): stealing from his garden, accepting his request. */
interface TtFriendListListener {
    fun onSteal(bean: TtFriendListItemBean?)
    fun onAccept(bean: TtFriendListItemBean?)
}
