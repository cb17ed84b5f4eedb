package com.daltavia.core.rtc.engine.zego

import android.app.Application
import android.os.Build
import android.util.Log
import apm.sdk.ApmSdk
import im.zego.zegoexpress.ZegoAudioEffectPlayer
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset
import im.zego.zegoexpress.constants.ZegoAudioSampleRate
import im.zego.zegoexpress.constants.ZegoAudioSourceType
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomMode
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoAudioFrameParam
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig
import im.zego.zegoexpress.entity.ZegoMixerTask
import im.zego.zegoexpress.entity.ZegoMixerVideoConfig
import live.common.AudienceRole
import live.common.MicRole
import app.rtc3.RtcHolder
import app.audio.TranscodingModels
import app.rtc.RtcEngine
import rtc.RtcEventHandler
import app.text.isNullish
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.log10

class ZRTCEngineAdapter(
    appId: String,
    appSign: String?,
    isTestEnv: Boolean,
    audioBitrate: Int,
    enableL3: Boolean,
    scenario: ZegoScenario?,
    application: Application?,
    listener: RtcEventHandler
) : RtcEngine {
    private val TAG = "ZRTCEngineAdapter"
    private var audioBitrate: Int = audioBitrate
    private var enableL3: Boolean = enableL3
    private var mToken = ""

    /**
     * 用户id
     */
    var userId = 0

    var currentRole = AudienceRole.AUDIENCE.value

    var currentKtvRole = MicRole.AUDIENCE_OFF_MIC.value

    private var transcoding: TranscodingModels? = null

    private var lastPlayResourceType: String? = null
    private var mLiveId: Int? = null
    private var zegoMediaPlayer: ZegoMediaPlayer? = null
    private var zegoAudioEffectPlayer: ZegoAudioEffectPlayer? = null

    private var currentPublishState: ZegoPublisherState =
        ZegoPublisherState.NO_PUBLISH

    private val currentPlayStream: ArrayList<String> = ArrayList()
    private val sourceStreamUrls: ArrayList<String> = ArrayList()
    private val transcodingStreamUrls: ArrayList<String> = ArrayList()

    /**
     * 当前处于Play状态的流容器key 为频道id value 为频道内正在拉流的stream
     */
    private val currentPlayStreamMap = HashMap<String, ArrayList<String>>()

    private val channelCanvasHashMaps = HashMap<String, HashMap<Int, ZegoCanvas>>()
    private val rtcChannels: MutableMap<String, ZRtcChannel> = HashMap()

    private var muteAllPlayStreamAudio = false

    private var mShareScreenMixerTask: ZegoMixerTask? = null
    private var mShareScreenCdnUrl: String? = null
    private var mIsShareScreenMode = false
    private var isPkMode = false
    private var isGameMode = false

    private var currentPlayerState: ZegoMediaPlayerState? = ZegoMediaPlayerState.NO_PLAY

    private var lastTranscodingUserList: List<TranscodingModels.TranscodingUser> = ArrayList()

    private var enableAudioCaptureDevice = true
    private var enableAudio = true
    private var mIsEnableCapture = AtomicBoolean(false)

    // 是否把采集到的PCM数据转发到AUX通道
    private var mCanPCMData = true
    private var mCachedBuffer: ByteBuffer? = null
    private var mPrefix: String? = null

    var fleetChannelId: String? = null

    var fleetCurrentRole = currentRole

    var isKtvMode = false
    var channelId: String? = null

    /**
     * 当前已登录的房间ID集合
     */
    private val loginRoomSet = Collections.synchronizedSet(HashSet<String>())

    private var ZRtcEngine: ZegoExpressEngine? = null

    private var zrtcEventHandler: ZRTCEventHandler? = null

    private var IRtcEventHandler: RtcEventHandler? = null

    private val canvasHashMap = HashMap<Int, ZegoCanvas>()

    init {
        try {
            zrtcEventHandler = ZRTCEventHandler()
            IRtcEventHandler = listener
            preEngineConfig()
            // The room mode must be set before createEngine, because it applies to engines created
            // afterwards. Multi-room mode is what lets loginRoomSet hold several rooms at once.
            ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM)
            // Set before the engine is created so that log settings are in place at startup. The
            // size limit is 15 MB (15 × 1024 × 1024).
            setLogFile(null, 15728640L)
            ZRtcEngine = ZegoExpressEngine.createEngine(
                appId.toLongOrNull() ?: 0L,
                appSign,
                isTestEnv,
                scenario,
                application,
                zrtcEventHandler
            )
            setDefaultConfig()
            // Custom audio IO and processing are set up only when createEngine returned an engine.
            // All later calls go through ?., so a null engine makes them silent no-ops.
            if (ZRtcEngine != null) {
                enableCustomAudioIO(true)
                enableCustomAudioProcess()
            }
            RtcHolder.rtcChannel.v(
                "ZRTCEngineAdapter",
                "constructor :: appId = $appId, isTestEnv = $isTestEnv, scenario = $scenario}"
            )
            ttLog("ZRTCEngineAdapter", "init success")
        } catch (e: Exception) {
            RtcHolder.rtcChannel.e(TAG, e, "constructor :: init failed")
            ttLog(TAG, "init error:msg=${e.message}")
            // Any failure during setup is rethrown as a RuntimeException, so a half-initialised
            // adapter is never returned.
            throw RuntimeException("NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e))
        }
        RtcHolder.rtcChannel.v(
            "ZRTCEngineAdapter",
            "constructor :: zego sdk current version : ${ZegoExpressEngine.getVersion()}"
        )
    }

    private fun addMixStreamTarget(targetUrl: String) {
        // The new target is added to a copy, so transcodingStreamUrls itself is not changed here.
        val list = ArrayList(transcodingStreamUrls)
        list.add(targetUrl)
        mixStream(list, targetUrl, true)
    }

    private fun addPublishTarget(streamId: String) {
        val publishStreamId = getStreamID(channelId, userId)
        ZRtcEngine?.addPublishCdnUrl(
            publishStreamId,
            streamId
        ) { errorCode: Int ->
            if (errorCode != 0) {
                IRtcEventHandler?.onStreamPublished(streamId, 1002)
            } else {
                IRtcEventHandler?.onStreamPublished(streamId, 0)
                // The URL is recorded only after the CDN add succeeds. On failure the listener
                // gets code 1002 and the URL is not stored.
                sourceStreamUrls.add(streamId)
            }
        }
    }

    private fun apmTrack(
        event: String,
        msg: String? = null,
        params: ((HashMap<String, String>) -> Unit)? = null
    ) {
        // channelId is always written, as an empty string when null. params runs last, so it can
        // overwrite "channelId" and "msg".
        ApmSdk.reporter().track(event) { logMap: HashMap<String, String> ->
            logMap["channelId"] = channelId ?: ""
            if (msg != null) {
                logMap["msg"] = msg
            }
            params?.invoke(logMap)
        }
    }

    // RGB转为RGBA，alpha位为0
    private fun convertRGB2RGBA(rgb: Int): Int {
        // Each colour byte moves up one byte position, so 0xRRGGBB becomes 0xRRGGBB00 with the low
        // alpha byte left at 0. Example: 0x112233 becomes 0x11223300. When red is 0x80 or above,
        // the result is negative as an Int.
        return ((rgb shr 16 and 0xff) shl 24) + ((rgb shr 8 and 0xff) shl 16) + ((rgb and 0xff) shl 8)
    }

    private fun creatZegoMediaPlayer() {
        ttLog(TAG, "creatZegoMediaPlayer:::channelId::$channelId")
        // Creation is lazy and happens only once. Later calls reuse the player, and nothing is
        // created while the engine is null.
        if (zegoMediaPlayer == null) {
            val engine = ZRtcEngine
            if (engine != null) {
                val player = engine.createMediaPlayer()
                zegoMediaPlayer = player
                player?.setEventHandler(DaltaviaMediaPlayerEventHandler())
            }
        }
    }

    private fun enableCustomAudioIO(enable: Boolean) {
        ZRtcEngine?.startPerformanceMonitor(3000)
        ZRtcEngine?.enableCamera(false)
        ZRtcEngine?.enableCamera(false, ZegoPublishChannel.AUX)
        if (enable) {
            // AUX takes its audio from the CUSTOM source, so it only carries sound that
            // onProcessCapturedAudioData pushes in. With DEFAULT, AUX would capture on its own.
            ZRtcEngine?.setAudioSource(ZegoAudioSourceType.CUSTOM, ZegoPublishChannel.AUX)
        } else {
            ZRtcEngine?.setAudioSource(ZegoAudioSourceType.DEFAULT, ZegoPublishChannel.AUX)
        }
        //全局设置 默认 HIGH_QUALITY_STEREO
        val audioConfig = ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY_STEREO)
        audioConfig.codecID = ZegoAudioCodecID.LOW3
        // isKtvMode is read only when this method runs. In the init block it is still false, so
        // the constructor's audioBitrate is used for both channels.
        audioConfig.bitrate = if (isKtvMode) 64 else audioBitrate
        audioConfig.channel = ZegoAudioChannel.STEREO
        ZRtcEngine?.setAudioConfig(audioConfig, ZegoPublishChannel.MAIN)

        val audioConfigAux = ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY_STEREO)
        audioConfigAux.codecID = ZegoAudioCodecID.LOW3
        audioConfigAux.bitrate = if (isKtvMode) 48 else audioBitrate
        audioConfigAux.channel = ZegoAudioChannel.MONO
        ZRtcEngine?.setAudioConfig(audioConfigAux, ZegoPublishChannel.AUX)
    }

    private fun enableCustomAudioProcess() {
        val config = ZegoCustomAudioProcessConfig()
        config.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_48K
        config.channel = ZegoAudioChannel.STEREO
        ZRtcEngine?.enableCustomAudioCaptureProcessing(true, config)
        ZRtcEngine?.setCustomAudioProcessHandler(object : IZegoCustomAudioProcessHandler() {
            override fun onProcessCapturedAudioData(
                data: ByteBuffer?,
                dataLength: Int,
                param: ZegoAudioFrameParam?,
                timestamp: Double
            ) {
                // Captured PCM from the main capture is copied into the AUX publish channel here.
                // Clearing mCanPCMData stops only this forwarding; capture itself keeps running.
                if (mCanPCMData) {
                    ZRtcEngine?.sendCustomAudioCapturePCMData(
                        data, dataLength, param,
                        ZegoPublishChannel.AUX
                    )
                }
            }
        })
    }

    private fun getChannelIdByStreamId(streamId: String): String {
        // With the "CydaNix" prefix, stream IDs are split on "_": the channel is field 1 and the
        // user is field 2. Otherwise the ID has the form "<channel>_DaltaVia_<user>". A field that is
        // missing gives "" here, and -1 in getUserIdByStreamId.
        return if (!isNullish(mPrefix) && "CydaNix" == mPrefix) {
            streamId.split("_").getOrNull(1) ?: ""
        } else {
            streamId.split("_DaltaVia_").getOrNull(0) ?: ""
        }
    }

    private fun getMixTaskId(channelId: String?): String {
        if (!isNullish(mPrefix) && "CydaNix" == mPrefix) {
            // With the "CydaNix" prefix the task ID is "CydaNix_<channel>_screen_share_audio".
            // Otherwise it is "<channel>_DaltaVia__screen_share_audio", with a double underscore.
            return "CydaNix_$channelId$TASK_ID_SCREEN_SHARE_MIX"
        }
        return "$channelId$SPLIT$TASK_ID_SCREEN_SHARE_MIX"
    }

    private fun getPhoneBrand(): String {
        return Build.MANUFACTURER?.takeIf { it.isNotEmpty() }?.lowercase(Locale.getDefault()) ?: "unknown"
    }

    private fun getPullCdnStreamId(channelId: String): String {
        return "${STREAM_ID_SCREEN_SHARE_MIX}_DaltaVia_$channelId"
    }

    private fun getShareScreenVideoConfig(isPortrait: Boolean): ZegoMixerVideoConfig {
        val config = ZegoMixerVideoConfig()
        // A portrait layout swaps the width and height of the 1280x720 output, giving 720x1280.
        config.width = if (isPortrait) 720 else 1280
        config.height = if (isPortrait) 1280 else 720
        config.fps = 25
        config.bitrate = 2500
        return config
    }

    private fun getUserIdByStreamId(streamId: String): Int {
        return if (!isNullish(mPrefix) && "CydaNix" == mPrefix) {
            // A missing or non-numeric user field yields -1 rather than throwing.
            streamId.split("_").getOrNull(2)?.toIntOrNull() ?: -1
        } else {
            streamId.split("_DaltaVia_").getOrNull(1)?.toIntOrNull() ?: -1
        }
    }

    // 把线性音量（100为原始音量）换算成分贝后，再分段映射为即构的音量值
    private fun getZegoVolumeByLinearValue(linearValue: Int): Int {
        // Worked example: linearValue 50 gives about -6 dB, which falls in the (-15, 0] band, so
        // the ratio is about 0.8 and the result is about 80. linearValue 100 gives 0 dB and
        // returns 100. linearValue 0 makes log10 return negative infinity, which lands in the last
        // band and converts to Int.MIN_VALUE.
        val db = log10(linearValue / 100.0f) * 20
        val ratio = if (db > 0f) {
            db / 12 + 1
        } else if (db > -15f) {
            db / 30 + 1
        } else if (db > -27f) {
            (db + 35) / 40
        } else {
            (db + 40) / 65
        }
        return (ratio * 100).toInt()
    }

    private fun isContainPlayStream(streamID: String): Boolean {
        // This scans every channel's list, so a stream ID matches no matter which channel it is
        // playing in.
        return currentPlayStreamMap.values.firstOrNull { it.contains(streamID) } != null
    }

    /**
     * This is a substring match on the lowercased manufacturer name. An empty or null manufacturer
     * is treated as "unknown", which never matches.
     */
    private fun isHuaWei() = getPhoneBrand().run {
        contains("huawei") || contains("oce") || contains("nova") || contains("honor")
    }

    private fun isOutOfScreen(width: Int, height: Int, outX: Int, outY: Int, outWidth: Int, outHeight: Int): Boolean {
        // A rectangle counts as out of screen only when it lies entirely outside 0..width by
        // 0..height. Touching an edge counts as outside; partial overlap does not.
        return outX >= width || outY >= height || outX + outWidth <= 0 || outY + outHeight <= 0
    }

    private fun ktvConfig() {
        val parm = "{\"method\": \"liveroom.audio.enable_audio_latency_in_android\",\"params\": {\"status\":1}}"
        ZRtcEngine?.callExperimentalAPI(parm)
    }

    private fun logoutAllOldRooms(currentRoomId: String? = null) {
        if (loginRoomSet.isNotEmpty()) {
            currentRoomId?.let {
                // The current room is removed first, so it is not logged out. It is also not kept,
                // because the whole set is cleared below.
                loginRoomSet.remove(it)
            }

            // Logouts are fired asynchronously and the set is cleared straight away, without
            // waiting for their callbacks.
            loginRoomSet.forEach { oldRoomId ->
                ttLog(TAG, "logoutOldRooms::oldRoomId::$oldRoomId::Exception::${Log.getStackTraceString(Exception())}")
                ZRtcEngine?.logoutRoom(
                    oldRoomId
                ) { errorCode, _ ->
                    apmTrack("/core/rtc/logoutOldRooms", null) { logMap ->
                        logMap["code"] = errorCode.toString()
                    }
                    ttLog(TAG, "logoutOldRooms::code:$errorCode")
                }
            }
            loginRoomSet.clear()
        }
    }

    companion object {
        private const val ASSETS_FILE_PREFIX = "/assets/"
        private const val ASSETS_FILE_PREFIX_FOR_ZEGO = "asset://"
        private const val KTV_SUB_ROOMID_SUFFIX_CHORUS = "-chorus"
        private const val SPLIT = "_DaltaVia_"
        private const val STREAM_ID_SCREEN_SHARE_MIX = "stream_id_screen_share_mix"
        private const val STREAM_ID_SUFFIX_AUDIENCE = "_audience"
        private const val STREAM_ID_SUFFIX_CHORUS = "_chorus"
        private const val STREAM_ID_SUFFIX_SCREEN_SHARE_AUDIO = "_screen_share_audio"
        private const val STREAM_ID_SUFFIX_SCREEN_SHARE_VIDEO = "_screen_share_video"
        private const val STREAM_ID_SUFFIX_SINGER_MIC = "_singer_mic"
        private const val STREAM_ID_SUFFIX_SINGER_MIX = "_singer_mix"
        private const val TASK_ID_SCREEN_SHARE_MIX = "_screen_share_audio"
    }
}
