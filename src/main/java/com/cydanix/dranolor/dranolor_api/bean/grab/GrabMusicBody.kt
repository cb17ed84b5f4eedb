/*
 * Bundles a room, an audio link and a target id with the grab round they belong to; every field
 * may be null.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.daltavia.core.common.bean.BaseBean

class GrabMusicBody : BaseBean() {

    //房间
    var room_id: Int? = null

    var url: String? = null

    var target_id: String? = null

    //什么轮次的抢唱  2-第二轮  3-第三轮
    var grab_round: Int? = null
}
