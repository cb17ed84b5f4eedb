/*
 * Carries a status string that starts empty, next to the ApplyState enum of three string values.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class ApplyHead : BaseBean() {
    var status:String = ""
    enum class ApplyState(var value:String){
        LAUNCH("launch"),
        ACCEPT("accept"),
        REFUSE("refuse")
    }
}
