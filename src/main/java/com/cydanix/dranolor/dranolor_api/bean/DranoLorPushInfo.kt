/*
 * Describes a room push with its room, type, sender identity and token; each field starts null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class DranoLorPushInfo : BaseBean() {

    var room_id: Int? = null

    var type: String? = null

    var sender_uid: String? = null

    var nickname: String? = null

    var sender_avatar: String? = null

    var scene_type: String? = null

    var token: String? = null

}
