/*
 * One progress package: discount text, gift list, original and current price, and product id.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物进度包
 */
class ActivityProduct : BaseBean() {
    /** 折扣信息 */
    var discount: String? = null

    /** 礼物列表 */
    var gift_list: List<ActivityGift>? = null
    var origin_price: Int? = null

    var price: Int? = null
    var product_id: String? = null

}
