package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import iIiiII1I.iI1ill1I_2

/**
 * Carries DranoLorRoomMsg as a generic type for json parsing.
 */
class DranoLorRoomMsgTypeToken : iI1ill1I_2<DranoLorRoomMsg>()
