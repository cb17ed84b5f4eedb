/*
 * Holds one non-null Boolean flag whose type comes from its false default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABQuickChatSwitch : BaseBean() {
    // 秒速开聊是否打开
    var is_switch_on = false
}
