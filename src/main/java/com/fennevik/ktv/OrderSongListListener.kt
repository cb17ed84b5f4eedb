/*
 * Receives ordered song list updates from the KTV room and ignores every update, including a null
 * list.
 */
package com.fennevik.ktv

import im.zego.ktv.chorus.ktvroom.callback.IOrderSongListUpdate
import im.zego.ktv.chorus.model.OrderedSongInfo

object OrderSongListListener : IOrderSongListUpdate{
    override fun OrderSongListUpdate(list: MutableList<OrderedSongInfo.OrderedSongItemInfo>?) {
        // NOOP
    }
}
