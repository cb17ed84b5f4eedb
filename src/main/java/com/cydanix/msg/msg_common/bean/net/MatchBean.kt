/*
 * A request body whose feel defaults to 2. The target value has no default, so callers must pass
 * it.
 */
package com.cydanix.msg.msg_common.bean.net

import com.daltavia.core.common.bean.BaseBean

class MatchBean(
    var feel: Int = 2,
    var target: String?,
    var is_black: Boolean? = false
) : BaseBean()
