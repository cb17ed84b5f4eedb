/*
 * Payload holding a prompt text and a role ban period, which defaults to 300000.
 */
package com.daltavia.core.common.bean.live

import com.daltavia.core.common.bean.BaseBean

class BreakTheRoleMsg : BaseBean() {
    /**
     * msg :
     * ban_peroid : 300000
     */
    var msg // 破坏身份道具提示语
            : String? = null
    var ban_peroid: Long = 300000 // 身份被锁定时长
}
