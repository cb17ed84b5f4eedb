package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Carries DranoLorRoomMsg as a generic type for json parsing.
 * 消息类型定义
 */
class DranoLorRoomMsgTypeToken : TypeHolder<DranoLorRoomMsg>()
