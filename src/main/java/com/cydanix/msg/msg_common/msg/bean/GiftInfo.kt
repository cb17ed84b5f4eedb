/*
 * Describes a gift by its id, name, price, count and icon, and every one of these fields is
 * nullable.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class GiftInfo : BaseBean() {
    var gift_id: Int? = null
    var gift_name: String? = null
    var gift_price:Long? = null
    var gift_num: Int? = null
    var gift_icon: String? = null
}
