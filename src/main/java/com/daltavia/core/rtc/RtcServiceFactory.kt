package com.daltavia.core.rtc

import android.content.Context
import com.daltavia.core.rtc.service.AgoraManager

/** The voice engine of a room by its RTC type: the masked-ball room's Agora engine. */
object RtcServiceFactory {
    @JvmStatic
    fun create(context: Context, rtcType: String?, uid: Int): Any = AgoraManager(context.applicationContext, uid)
}
