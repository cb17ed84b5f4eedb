/*
 * One gift inside a progress package, with its count, category, icons, id, name, price and type
 * name, each nullable.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class ActivityGift : BaseBean() {
    var count: Int? = null

    var count_time_desc: String? = null

    var gift_category: Int? = null
    var icon_url: String? = null

    var id: Int? = null
    var label_url: String? = null
    var name: String? = null
    var price: Int? = null

    var type_name: String? = null

}
