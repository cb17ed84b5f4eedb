/*
 * Describes one public room entry as a data class. The first six parameters have no defaults and
 * must be supplied. lock_state, background_url and online_avatar_list default to false, null and
 * null, and all of them stay nullable.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.live.Ext

data class PublicRoomListData(
    var ext: Ext?,
    /**
     * 房主id
     */
    var id: Int?,
    var room_type: Int?,
    /**
     * 直播状态
     */
    var status: Int?,
    /**
     * 房间信息
     */
    var title_theme: String?,
    /**
     * 房间在线人数
     */
    var live_count: Int?,
    /**
     *  房间上锁状态 true 上锁，false 未上锁
     */
    var lock_state: Boolean? = false,

    /**
     * 房间背景url
     */
    var background_url: String? = null,
    var online_avatar_list: List<String> ?=null
) : BaseBean()
