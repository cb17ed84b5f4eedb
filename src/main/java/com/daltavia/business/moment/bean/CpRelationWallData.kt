/*
 * Holds a couple's relationship wall: the grade, the love value, both members, the unlocked
 * backgrounds and the current one.
 */
package com.daltavia.business.moment.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class CpRelationWallData : BaseBean() {
    var grade: Int = 0
    var loves_val: Int = 0
    var Bride: Member? = null
    var BrideGroom: Member? = null

    var unlock_bg: MutableList<RelationBg>? = null
    var cur_bg: RelationBg? = null

    /**
     * One background entry with detail and preview URLs, a rank, and unlock and expiry flags.
     */
    class RelationBg : BaseBean() {
        var id: Int = 0
        var detail_url: String? = null
        var preview_url: String? = null
        var rank: Int = 0
        var is_unlock: Boolean = false
        var is_expire: Boolean = false
    }
}
