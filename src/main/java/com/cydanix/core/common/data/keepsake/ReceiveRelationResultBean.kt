/*
 * Pairs a message type and a relation payload with apply, room and game ids and a source.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

class ReceiveRelationResultBean(
    var msgType: String = "",
    var apply_id: Int = -1,
    var data: ReceiveRelationBean? = null,
    /**来源*/
    var source: Int = 0,
    var intimacy_relation_req: Int = 0,
    var room_id: Int = 0,
    var game_id: Int = 0
) : BaseBean()
