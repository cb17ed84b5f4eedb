/*
 * Game type and scene id of a match room push; both start null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class GameMatchRoomPushInfo : BaseBean() {

    var game_ty: Int? = null

    var scene_id: Long? = null

}
