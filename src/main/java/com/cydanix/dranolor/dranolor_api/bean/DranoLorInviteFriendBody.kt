/*
 * Request body naming the user ids to invite to a room; every field starts null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 邀请好友payload body
 */
class DranoLorInviteFriendBody : BaseBean() {

    var uids: List<String>? = null

    var relation: Int? = null

    var type: Int? = null

    var room_id: Int? = null
}
