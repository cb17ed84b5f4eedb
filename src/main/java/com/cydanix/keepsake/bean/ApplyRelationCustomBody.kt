/*
 * Holds nullable request fields, all starting null, for applying a relation: the action, type,
 * target, gift choice and count, and the room, scene or game context.
 */
package com.cydanix.keepsake.bean

import com.daltavia.core.common.bean.BaseBean

class ApplyRelationCustomBody : BaseBean() {
    var action: Int? = null
    var type: Int? = null
    var apply_id: Int? = null
    var target_id: String? = null
    var gift_id: Int? = null
    var package_gift_id: Int? = null
    var gift_count: Int? = null
    var source: Int? = null
    var room_id: Int? = null
    var scene_type: String? = null
    var game_id: Int? = null
    var sku_type: String? = null
}
