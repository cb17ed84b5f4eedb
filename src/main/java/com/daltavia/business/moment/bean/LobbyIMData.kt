/*
 * Holds a partition, game type, lobby id and room id, all null until set.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class LobbyIMData : BaseBean() {

    var partition_id: Int? = null
    var game_type: Int? = null
    var lobby_id: String? = null
    var room_id: Int? = null

}
