/*
 * Fills a tracking map with the action, the ZEGO provider tag and the adapter's channel, user,
 * role and KTV state, then adds entries from an optional extra filler.
 */
package com.daltavia.core.rtc.engine.zego

import live.common.RtcProvider

import java.util.HashMap

private class ApmTrackFunction(
    private val action: String?,
    private val adapter: ZRTCEngineAdapter,
    private val query: Function1<HashMap<String, String>, Unit>?
) : Function1<HashMap<String, String>, Unit> {
    override fun invoke(track: HashMap<String, String>) {
        track["action"] = action ?: ""
        track["rtc_type"] = RtcProvider.ZEGO.value
        track["channel_id"] = adapter.channelId ?: ""
        track["uid"] = adapter.userId.toString()
        track["role"] = adapter.currentRole.toString()
        track["fleet_role"] = adapter.fleetCurrentRole.toString()
        track["ktv_role"] = adapter.currentKtvRole.toString()
        track["is_ktv_mode"] = adapter.isKtvMode.toString()
        // The extra filler writes into a fresh map that is merged last, so any key it sets
        // replaces the common value above.
        if (query != null) {
            val map = HashMap<String, String>()
            query.invoke(map)
            track.putAll(map)
        }
    }
}
