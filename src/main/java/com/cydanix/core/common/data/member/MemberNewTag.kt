/*
 * One display tag with icon, background and title. Its numeric id starts at 0.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * Description: 用户标签
 */

class MemberNewTag : BaseBean() {
    var background: String? = null
    var icon: String? = null
    var id = 0
    var title: String? = null
}
