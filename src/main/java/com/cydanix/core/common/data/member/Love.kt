/*
 * An open BaseBean subclass, so other classes can extend it, holding an optional pledge string
 * exposed as a Java field.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

open class Love : BaseBean() {
    @JvmField
    var pledge: String? = null
}
