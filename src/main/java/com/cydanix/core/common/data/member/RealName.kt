package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * The member's real-name record (/member-asset/v1/real_name).
 */
class RealName : BaseBean() {
    var name: String? = null
}
