/*
 * Mutable holder for one gift entry, with avatar, id, count, price, name and type, all null by
 * default.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class GiftReward : BaseBean() {
    var avatar: String? = null
    var id: Long? = null
    var num: Long? = null
    var price: Long? = null
    var name: String? = null
    var gift_type: Int? = null

}
