/*
 * Wraps one optional SignMicBean, which is null until assigned.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class OnMicRedPacketBean : BaseBean() {
    var sign_mic: SignMicBean? = null
}
