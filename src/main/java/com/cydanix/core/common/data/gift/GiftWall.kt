/*
 * Plain bean describing one gift entry; numeric fields default to 0 when absent, but category
 * defaults to 1.
 */
package com.cydanix.core.common.data.gift

import com.daltavia.core.common.bean.BaseBean

class GiftWall : BaseBean() {
    @JvmField
    var name: String? = null
    @JvmField
    var id: Int = 0
    @JvmField
    var num: Int = 0
    @JvmField
    var price: Int = 0
    @JvmField
    var total_price: Int = 0
    @JvmField
    var icon_url: String? = null
    @JvmField
    var category : Int = 1
}
