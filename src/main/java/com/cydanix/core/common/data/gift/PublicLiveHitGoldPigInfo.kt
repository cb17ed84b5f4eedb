/*
 * Plain bean of nullable fields, where the numeric ones start at zero rather than null; GiftSend
 * refers to it through golden_pig.
 */
package com.cydanix.core.common.data.gift

import com.daltavia.core.common.bean.BaseBean

class PublicLiveHitGoldPigInfo : BaseBean() {
    var unique_id: String? = null
    var level: Int? = 0
    var gold_cost: Int? = 0
    var piglet: Int? = 0
    var next_min_value: Int? = 0
    var next_max_value: Int? = 0
    var deadline_timestamp: Long? = 0L
}
