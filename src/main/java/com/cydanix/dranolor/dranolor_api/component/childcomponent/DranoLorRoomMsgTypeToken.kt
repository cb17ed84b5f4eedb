package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import jsontype.TypeHolder

/**
 * Keeps the generic type DranoLorRoomMsg for JSON parsing.
 */
class DranoLorRoomMsgTypeToken : TypeHolder<DranoLorRoomMsg>()
