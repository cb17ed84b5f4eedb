package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * The gift that comes with a hand-hold invitation pushed over the websocket (HandHoldWssData.gift).
 */
class HandHoldWssGift : BaseBean() {
    var gift_id: Long = 0L
    var gift_icon: String? = null
}
