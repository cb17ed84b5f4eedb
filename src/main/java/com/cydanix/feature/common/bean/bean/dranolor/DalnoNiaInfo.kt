/*
 * Holds a game id, a numeric id and a room id; every field starts null.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class DalnoNiaInfo : BaseBean() {

    var game_id: String? = null

    var id: Long? = null

    var room_id: String? = null
}
