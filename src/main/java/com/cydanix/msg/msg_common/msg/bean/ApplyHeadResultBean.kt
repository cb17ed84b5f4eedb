/*
 * Pairs a message id with an ApplyHead, and either may be null.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class ApplyHeadResultBean (
    var msgId:String?,var applyHead:ApplyHead?
):BaseBean()
