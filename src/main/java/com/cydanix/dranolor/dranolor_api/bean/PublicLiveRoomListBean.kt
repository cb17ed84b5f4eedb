/*
 * Holds a room list result: a count that defaults to 0 and a nullable list whose entries may also
 * be null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class PublicLiveRoomListBean(
    /**
     * 房间总数
     */
    var count: Int? = 0,
    var list: ArrayList<PublicRoomListData?>?
) : BaseBean()
