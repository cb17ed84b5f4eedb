/*
 * Describes a gift offered in a CP popup: its id, image, name, original price and discounted
 * price.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class CpGiftPopupInfo : BaseBean() {

    // 礼物id
    var gift_id: Int = 0

    // 礼物图片
    var gift_url: String? = null

    // 礼物名
    var gift_name: String? = null

    // 原价
    var origin_price: Int = 0

    // 折后价
    var discount_price: Int = 0
}
