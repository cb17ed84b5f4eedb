/*
 * Popup data for a gift offer: icon, original and real price, optional discount, duration in
 * seconds and gold balance.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class HandHoldPopupBean : BaseBean() {
    var gift_id: Long = 0L
    var gift_icon: String = ""
    var is_cp: Boolean = false
    var origin_price: Int = 0
    var real_price: Int = 0
    var discount_info: DiscountInfo? = null
    var house_duration_s: Long = 0L
    var gold_balance: Long = 0L
}
