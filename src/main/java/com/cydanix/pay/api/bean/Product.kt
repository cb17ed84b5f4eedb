/*
 * Product bean for the pay list. Each new product preselects the shared WeChat PayMethod, and
 * itemType uses the companion constants to mark a row as a product or an instruction.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class Product : BaseBean() {

    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var price: String? = null
    var sku_type = 0
    var sku_count = 0
    var selected_pay_method: PayMethod? = PayMethod.getWxpay()
    var extra: String? = null
    var default = false
    var itemType = ITEM_TYPE_PRODUCT
    var discount: Discount? = null


    companion object {

        const val ITEM_TYPE_PRODUCT = 0
        const val ITEM_TYPE_INSTRUCTION = 1
    }
}
