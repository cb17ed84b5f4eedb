/*
 * Copies resource type, stream protocol and URL from optional extra info into a tracking map; a
 * null info or field yields an empty string.
 */
package com.daltavia.core.rtc.engine.zego

import com.daltavia.core.rtc.engine.zego.bean.ZegoPlayerStreamExtraInfo

import java.util.HashMap

private class PlayerStreamExtraTrack(private val extraInfoBean: ZegoPlayerStreamExtraInfo?) :
    Function1<HashMap<String, String>, Unit> {
    override fun invoke(apmTrack: HashMap<String, String>) {
        apmTrack["resource_type"] = extraInfoBean?.resourceType ?: ""
        apmTrack["streamProtocol"] = extraInfoBean?.streamProtocol ?: ""
        apmTrack["url"] = extraInfoBean?.url ?: ""
    }
}
