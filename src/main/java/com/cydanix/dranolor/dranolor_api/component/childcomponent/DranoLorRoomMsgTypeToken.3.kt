package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import reflect.TypeToken

/**
 * 消息类型定义
 */
internal class DranoLorRoomMsgTypeToken : TypeToken<DranoLorRoomMsg>()
