/*
 * Live-room state of a member: an id, a status code and a scene type.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

class LiveStatus : BaseBean() {
    @JvmField
    var id: String? = null
    @JvmField
    var status: Int = 0
    @JvmField
    var scene_type: Int = 0
}
