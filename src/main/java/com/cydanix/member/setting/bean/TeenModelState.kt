/*
 * Carries a single nullable flag, has_set, that starts as false, not null.
 */
package com.cydanix.member.setting.bean

import com.daltavia.core.common.bean.BaseBean

class TeenModelState: BaseBean() {
    var has_set: Boolean? = false // 是否已打开青少年模式
}
