/*
 * Holds a member's pledge text; the class is open for extension.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

open class Love : BaseBean() {
    // 誓言
    @JvmField
    var pledge: String? = null
}
