/*
 * Puts the given integer code into a tracking map as text under key code.
 */
package com.daltavia.core.rtc.engine.zego

import java.util.HashMap

private class LogoutRoomsCodeTrack(private val code: Int) : Function1<HashMap<String, String>, Unit> {
    override fun invoke(apmTrack: HashMap<String, String>) {
        apmTrack["code"] = code.toString()
    }
}
