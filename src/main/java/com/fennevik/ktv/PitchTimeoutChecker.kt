/*
 * Runnable that checks whether pitch data has arrived for a song. It logs a timeout error only
 * when songIDTemp is non-null, equals the id of KtvOrderManager's current song, and
 * ZGKTVPitchManager returns no pitch for songId.
 */
package com.fennevik.ktv

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.ktv.chorus.rtc.ZGKTVPitchManager
import app.ktv.order.KtvOrderManager as CurrentSongHolder

/**
 * pitch回调超时检测
 */
@NBSInstrumented
class PitchTimeoutChecker(
    private val songIDTemp: String?,
    private val songId: String?
) : Runnable {
    private var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()
    override fun run() {
        // The pre- and post-run calls bracket the check for NBS instrumentation. The post-run call
        // is reached after either outcome.
        NBSRunnableInstrumentation.preRunMethod(this)
        if (songIDTemp != null && songIDTemp == CurrentSongHolder.getCurrentSong()?.songId) {
            if (ZGKTVPitchManager.getInstance().getPitch(songId) == null) {
                ZegoAppLog.e("KtvFragment", "SDK get pitch timeout")
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this)
    }
}
