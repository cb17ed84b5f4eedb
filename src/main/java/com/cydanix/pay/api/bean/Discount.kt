/*
 * Discount bean with a single nullable ali_tag string, null by default.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class Discount : BaseBean() {
    var ali_tag: String? = null
}
