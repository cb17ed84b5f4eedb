package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.google.gson.reflect.TypeToken

/**
 * 消息类型定义
 */
internal class DranoLorRoomMsgTypeToken : TypeToken<DranoLorRoomMsg>()
