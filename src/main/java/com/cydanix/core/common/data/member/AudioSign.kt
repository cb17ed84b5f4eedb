/*
 * Voice clip data: a duration that defaults to zero and a nullable URL.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class AudioSign : BaseBean() {
    @JvmField
    var duration: Int? = 0
    @JvmField
    var url: String? = null
}
