/*
 * Message bean carrying an action code, the acting member, a room id, the watchers and a nested
 * PublicLiveHitGoldPigInfo; every field is nullable.
 */
package com.cydanix.core.common.data.gift

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class PublicLiveHitGoldPigMsgData : BaseBean() {

    var action: Int? = null
    var member: Member? = null
    var room_id: Int? = null
    var watchers: List<Member>? = null
    var HasNext: Boolean? = false
    var golden_pig: PublicLiveHitGoldPigInfo? = null
}
