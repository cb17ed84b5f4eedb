/*
 * Follow request body with a target id, a numeric type and a scene, all nullable.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class FollowTargetBody : BaseBean() {

    var target_id: String? = null
    var type: Int? = null
    var scene: String? = null
}
