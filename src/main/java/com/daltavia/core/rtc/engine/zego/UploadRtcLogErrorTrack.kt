/*
 * Puts the integer error code, as a decimal string, under key error_code in a tracking map.
 */
package com.daltavia.core.rtc.engine.zego

import java.util.HashMap

private class UploadRtcLogErrorTrack(private val errorCode: Int) : Function1<HashMap<String, String>, Unit> {
    override fun invoke(apmTrack: HashMap<String, String>) {
        apmTrack["error_code"] = errorCode.toString()
    }
}
