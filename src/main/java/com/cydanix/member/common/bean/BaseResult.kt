/*
 * Pairs an integer code, defaulting to 0, with nullable payload and error text.
 */
package com.cydanix.member.common.bean

import com.daltavia.core.common.bean.BaseBean

class BaseResult<T> : BaseBean() {
    var code = 0
    var data: T? = null
    var error: String? = null
}
