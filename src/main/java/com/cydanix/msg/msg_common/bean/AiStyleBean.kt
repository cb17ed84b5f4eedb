/*
 * Pairs a personality style name with a selected flag that starts false.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class AiStyleBean : BaseBean() {
    var styleName:String? = null //个性风格

    var selected = false  // 是否选中狀態
}
