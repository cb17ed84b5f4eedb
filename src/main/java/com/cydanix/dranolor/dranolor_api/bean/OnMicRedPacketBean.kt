/*
 * Wraps a nullable SignMicBean under sign_mic, which is null until it is assigned.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class OnMicRedPacketBean : BaseBean() {
    var sign_mic: SignMicBean? = null
}
