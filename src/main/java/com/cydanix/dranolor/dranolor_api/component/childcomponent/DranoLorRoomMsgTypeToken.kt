package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Keeps the generic type DranoLorRoomMsg for JSON parsing.
 */
class DranoLorRoomMsgTypeToken : TypeHolder<DranoLorRoomMsg>()
