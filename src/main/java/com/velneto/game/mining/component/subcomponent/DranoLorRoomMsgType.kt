package com.velneto.game.mining.component.subcomponent

import com.alrivio.core.common.data.live.DranoLorRoomMsgCommon
import com.google.gson.reflect.TypeToken

/**
 * 订阅[DranoLorRoomMsgCommon]消息时使用的类型标记
 */
internal class DranoLorRoomMsgType : TypeToken<DranoLorRoomMsgCommon>()
