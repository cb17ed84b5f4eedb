/*
 * Describes one row of a multi-type list. viewType selects one of the companion's four kinds and
 * defaults to the ring kind. The title, ring, exchange_info and desc fields all start null.
 */
package com.cydanix.keepsake.bean

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.feature.config.bean.RingExchangeBean
import com.daltavia.core.common.bean.BaseBean

/**
 * RingBoxItemViewData
 */
class RingBoxItemViewData : BaseBean() {
    var viewType: Int = VIEW_TYPE_RING
    var title: String? = null
    var ring: Gift? = null
    var exchange_info: RingExchangeBean? = null
    var desc: String? = null

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_RING = 1
        const val VIEW_TYPE_EXCHANGE = 2
        const val VIEW_TYPE_EXCHANGE_TITLE = 3
    }
}
