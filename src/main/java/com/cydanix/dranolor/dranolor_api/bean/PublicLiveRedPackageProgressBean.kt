/*
 * Pairs a nullable CarryAward with a nullable ChatCarryAward, so either can be absent
 * independently.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.member.CarryAward
import com.daltavia.core.common.bean.BaseBean

class PublicLiveRedPackageProgressBean : BaseBean() {
    var carry_award: CarryAward? = null
    var chat_integral: ChatCarryAward? = null
}
