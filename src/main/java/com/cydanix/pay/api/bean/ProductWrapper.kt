/*
 * Pay configuration holding a product list, with pay methods given as plain String values in
 * default_pay_method, pay_methods and hide_methods, plus a category.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class ProductWrapper : BaseBean() {

    /**
     * 支付商品列表
     */
    var products: ArrayList<Product>? = null

    /**
     * 默认支付方式
     */
    var default_pay_method: String? = null

    /**
     * 支持的有效支付方式顺序
     */
    var pay_methods: Array<String>? = null

    var category: String? = null
    var hide_methods: Array<String>? = null
}
