/*
 * Same shape as DalnoNiaInfo: string game id, numeric id and room id, all starting null.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class TTGameInfo : BaseBean() {
    var game_id: String? = null
    var id: Long? = null
    var room_id: String? = null
}
