package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 公映大厅房间列表接口
 */
data class PublicLiveRoomListBean(
    //房间总数
    var count: Int? = 0,
    var room_list: ArrayList<PublicRoomListData>?,
    var room_tabs: ArrayList<RoomTabItem>?,
    var has_more: Boolean = false
) : BaseBean()
