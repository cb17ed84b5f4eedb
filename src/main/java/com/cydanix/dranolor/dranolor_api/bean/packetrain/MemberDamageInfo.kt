/*
 * Combat stats for one user: attack, current and maximum hp, and death and revive timestamps,
 * defaulting to zero.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.daltavia.core.common.bean.BaseBean

class MemberDamageInfo : BaseBean() {
    var user_id: String? = null
    var attack: Int? = 0//伤害力
    var hp: Int? = 0//当前生命
    var max_hp: Int? = 0
    var death_timestamp: Long? = 0L//死亡时间
    var revive_timestamp: Long? = 0L//复活时间

}
