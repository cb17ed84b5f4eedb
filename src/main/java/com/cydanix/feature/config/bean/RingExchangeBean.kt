package com.cydanix.feature.config.bean

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

/**
 * Both gift lists are nullable and start null; group_id is an Int inferred from its 0 initializer.
 */
class RingExchangeBean : BaseBean() {
    var need_ring_count: Int = 0//需要礦戒數量
    var awards: ArrayList<Gift>? = null//選擇禮物
    var awards_female: ArrayList<Gift>? = null // 女生選擇禮物
    var group_id = 0 //cp組id
}
