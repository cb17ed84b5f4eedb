/*
 * Holds a live status record, and @JvmField exposes each property to Java as a plain field with no
 * getters or setters.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class LiveStatus : BaseBean() {
    @JvmField
    var id: String? = null
    @JvmField
    var scene_type: Int = 0
    @JvmField
    var status: Int = 0
}
