/*
 * Groups two members, room details, a gift and a bless gift, and a keepsake into one mutable bean;
 * every field except relation_type is nullable and starts as null.
 */
package com.cydanix.core.common.data.gift

import com.cydanix.core.common.data.keepsake.KeepsakeInfo
import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

class DataWrapper : BaseBean() {
    var relation_type = 0
    var title: String? = null
    var saying: String? = null
    var member: DranoLorMember? = null
    var target: DranoLorMember? = null
    /**
     * room_id and room_type are nullable Ints, so an unset value stays null and can be told apart
     * from zero.
     */
    var room_id: Int? = null
    var gift: Gift? = null
    var bless_gift: Gift? = null
    var room_type: Int? = null
    var keepsake: KeepsakeInfo? = null
}
