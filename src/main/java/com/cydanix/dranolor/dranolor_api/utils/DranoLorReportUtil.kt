/*
 * Keeps the latest qualifying volume sample per uid and reports them periodically from a
 * background HandlerThread. recordSpeakers filters incoming arrays through isValidSpeaker and
 * stores each accepted sample with a timestamp in speakerMap. ReportTask prunes stale entries and
 * sends a report built from what remains. Both threads touch speakerMap only under lock, and both
 * entry points do nothing until configure sets switchRecord to true.
 */
package com.cydanix.dranolor.dranolor_api.utils

import android.os.Handler
import android.os.HandlerThread
import app.api.service.DranoLorApi
import app.audio.AudioVolumeInfo
import app.live.room.DranoLorState
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import app.text.isNullish
import app.util.AesCipher
import com.cydanix.core.common.data.report.BuryReportLogBody
import com.cydanix.core.common.data.report.ReportData
import com.daltavia.core.common.bean.BaseBean
import time.TimeUtils
import session.UserSession

object DranoLorReportUtil {
    private val TAG = DranoLorReportUtil::class.java.simpleName
    @Volatile
    private var speakerMap = HashMap<Int, SpeakerInfoWapper>()
    private var lastRecordTime: Long = 0
    private val lock = Any()
    private var config = Config()
    private val reportTask = ReportTask()
    /**
     * Created lazily by startWorkHandler and then reused; stopReport clears its queue but leaves
     * the thread running.
     */
    private var handler: Handler? = null

    data class SpeakerInfoWapper(
        var speaker: AudioVolumeInfo? = null,
        var speakAtTime: Long? = 0
    )

    class Config : BaseBean() {
        // 上报频率 ms
        var reportInterval: Long = 10000
        // 保存speaker信息时间 ms
        var speakersKeepTime: Long = 60000
        // 记录speakers频率 ms
        var recordSpeakersInterval: Long = 0
        // 最小音量阈值
        var minVolume: Float = 30f
        /**
         * When true, samples must have vad equal to 1 to count, and the report Type becomes "vad"
         * instead of "common".
         */
        var enableVad = false
        // 是否激活此功能
        var switchRecord: Boolean= false
    }

    /**
     * 记录有效的说话人
     */
    fun recordSpeakers(speakers: Array<AudioVolumeInfo>) {
        if (!config.switchRecord) return
        synchronized(lock) {
            val currentTime = TimeUtils.currentTimeMillis()
            // With the default interval of 0 no call is skipped; with 500, a call 300 ms after the
            // last accepted pass returns without recording.
            if (currentTime - lastRecordTime < config.recordSpeakersInterval) return
            speakers.forEach {
                if (isValidSpeaker(it)) {
                    speakerMap[it.uid] = SpeakerInfoWapper(it, currentTime)
                    Logger2.info(TAG, "recordSpeakers:: uid:${it.uid}")
                }
            }
            // Updated even when no speaker passed, so the throttle counts from every accepted
            // pass.
            lastRecordTime = currentTime
        }
    }

    fun getConfig(): Config {
        return config
    }

    fun configure(init: Config.() -> Unit) {
        config.init()
    }

    /**
     * Accepts only uid 0 with volume in [minVolume, 255] inclusive, plus the VAD check; for
     * example, volume 20 fails against the default minimum of 30.
     */
    fun isValidSpeaker(it: AudioVolumeInfo): Boolean {
        // uid=0是自己
        if (it.uid != 0) return false
        if (!isRecordable(it)) return false
        if (it.volume < config.minVolume || it.volume > 255) return false
        // vad: Voice activity detection 语音激活监测，用以标识人声
        return !(config.enableVad && it.vad != 1)
    }

    fun isRecordable(it: AudioVolumeInfo): Boolean {
        return true
    }

    fun startReport() {
        if (!config.switchRecord) return
        startWorkHandler()
        // Clears any pending task first, so repeated startReport calls leave a single scheduled
        // chain.
        stopReport()
        handler?.postDelayed(reportTask, config.reportInterval)
    }

    fun stopReport() {
        handler?.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun startWorkHandler() {
        if (handler == null) {
            val thread = HandlerThread("WorkHandler")
            thread.start()
            handler = Handler(thread.looper)
        }
    }

    private class ReportTask : Runnable {
        override fun run() {
            synchronized(lock) {
                collectSpeakers()
            }
            // Reschedules itself after each run, forming the periodic loop that only stopReport
            // breaks.
            handler?.postDelayed(this, config.reportInterval)
        }

        fun collectSpeakers() {
            val currentTimeMillis = TimeUtils.currentTimeMillis()
            val effectiveSpeakers = LinkedHashMap<Int, SpeakerInfoWapper>()
            speakerMap.forEach {
                // With now at 100000 and keepTime at 60000, a speakAtTime of 40001 stays and 40000
                // is dropped; a null time counts as 0.
                if ((it.value.speakAtTime ?: 0L) > currentTimeMillis - config.speakersKeepTime) {
                    effectiveSpeakers[it.key] = it.value
                }
            }
            speakerMap.clear()
            speakerMap.putAll(effectiveSpeakers)
            val totalUids = mutableListOf<String>()
            speakerMap.forEach {
                val uid = it.value.speaker?.uid ?: -1
                val encryptUid = encryptUid(uid)
                if (!encryptUid.isNullish()) totalUids.add(encryptUid)
            }
            if (totalUids.isNotEmpty()) {
                // Volume and time come only from the uid 0 entry and are sent as 0 when it is
                // absent.
                val myVolume = speakerMap[0]?.speaker?.volume
                val speakAtTime = speakerMap[0]?.speakAtTime
                reportSpeakers(totalUids.toTypedArray(), myVolume, speakAtTime)
            }
        }

        fun encryptUid(uid: Int?): String {
            // uid 0 maps to the session member id, or empty if there is none; any other uid,
            // including the -1 fallback, is AES-encrypted as text.
            return if (uid == 0) UserSession.getMemberId() ?: ""
            else AesCipher.encrypt(uid.toString(), AesCipher.CryptoKeyType.MEMBER)
        }

        fun reportSpeakers(ids: Array<String>, myVolume: Int?, speakAtTime: Long?) {
            val dranoLorApi = ApiClient.getInstance().getDefaultService(DranoLorApi::class.java)
            val body = BuryReportLogBody().apply {
                MemberId = UserSession.getMemberId()
                Op = "anchor_talk"
                Type = if (config.enableVad) "vad" else "common"
                Data = ReportData().apply {
                    speakerIds = ids
                    volume = myVolume ?: 0
                    speakAt = speakAtTime ?: 0
                }
                room_id = DranoLorState.getInstance().liveRoom?.id ?: ""
                room_mode = DranoLorState.getInstance().liveRoom?.mode ?: 0
            }
            dranoLorApi.reportBuryingPointLog(body).enqueueCall {
                // The response is ignored, so a failed report is not retried.
                setOnResponse { call, response -> }
            }
        }
    }
}
