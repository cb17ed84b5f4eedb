package com.daltavia.core.common.bean.msg

import com.daltavia.core.common.bean.BaseBean

/**
 * @description : 代发消息 bean
 */
class InsteadMsgBean : BaseBean() { // 剩余可代发件数
    /**
     * Remaining count of messages that can still be sent on the user's behalf; defaults to 0 when
     * absent.
     */
    var total: Int = 0
}
