/*
 * Groups a packet rain's activity data with member lists for damage, rage and defense, a role's
 * combat stats, a hurt list and assist counters.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class PacketRainMemberInfo : BaseBean() {
    var rain_data: PacketRainInfo? = null

    var room_id: Int? = null

    var damage_list: List<Member>? = null

    var damage_value: Int? = 0

    var rage_list: List<Member>? = null
    var defense_list: List<Member>? = null

    var role: MemberDamageInfo? = null

    var hurt_list: List<MemberDamageInfo>? = null
    /**
     * Non-null and false by default, unlike assisted below.
     */
    var isInjuried = false

    var assisted: Boolean? = false

    var assisted_times: Int? = 0

    var assisted_max_times: Int? = 0

    var assisted_user_list: ArrayList<String>? = null

}
