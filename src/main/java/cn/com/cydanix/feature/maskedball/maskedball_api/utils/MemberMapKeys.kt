package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import lib.data.collection.map.linked.ordered.keyed.MemberMap

/** The key under which the member of id (or hidden shadow id) [memberId] stands in the room's members. */
fun MemberMap<String, CydaNixMember>.findKey(memberId: String?): String? {
    if (memberId.isNullOrEmpty()) return null
    if (containsKey(memberId)) return memberId
    return entries.firstOrNull { it.value.id == memberId || it.value.shadow_id == memberId }?.key
}
