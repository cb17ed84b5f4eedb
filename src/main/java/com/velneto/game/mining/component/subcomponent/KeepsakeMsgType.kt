package com.velneto.game.mining.component.subcomponent

import com.cydanix.core.common.data.keepsake.KeepsakeMsgBean
import com.google.gson.reflect.TypeToken

/**
 * 订阅[KeepsakeMsgBean]消息时使用的类型标记
 */
internal class KeepsakeMsgType : TypeToken<KeepsakeMsgBean>()
