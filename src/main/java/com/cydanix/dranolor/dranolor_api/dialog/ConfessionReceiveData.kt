package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.live.DranoLorMember

/**
 * 表白接收数据
 * sender: 发送者，receiver: 接收者，content: 内容
 */
data class ConfessionReceiveData(
    var sender: DranoLorMember?,
    var receiver: DranoLorMember?,
    var content: String?
)
