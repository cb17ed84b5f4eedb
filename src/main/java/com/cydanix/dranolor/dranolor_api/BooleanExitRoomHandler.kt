/*
 * Only on a true result, registers a listener on the user session and requests red-packet info;
 * false does nothing.
 */
package com.cydanix.dranolor.dranolor_api

import session.UserSession
import dranolor.room2.MicRedPacketManager

internal object BooleanExitRoomHandler : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            UserSession.getUserListeners().addListener(EmptyStringConsumer)
            MicRedPacketManager.requestRedPacketInfo()
        }
    }
}
