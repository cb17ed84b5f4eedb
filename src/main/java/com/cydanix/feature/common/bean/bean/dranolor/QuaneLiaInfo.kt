/*
 * Game session identifiers, all nullable, held in DranoLorExtBean.mesh_game_info.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class QuaneLiaInfo : BaseBean(){
    var id: Long? = null
    var game_id: String? = null
    var room_id: String? = null
}
