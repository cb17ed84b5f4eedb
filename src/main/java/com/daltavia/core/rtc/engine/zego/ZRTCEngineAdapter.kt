package com.daltavia.core.rtc.engine.zego

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import apm.sdk.ApmSdk
import app.audio.AudioVolumeInfo
import app.audio.ChannelRegistry
import app.audio.RtcStub
import app.audio.TranscodingModels
import app.audio.VideoCanvas
import app.audio.VideoEncoderConfiguration
import app.coroutine2.Globals
import app.log4.Logger2
import app.logging2.LogWriter
import app.proxy.AssetCopier
import app.router.Router2
import app.rtc.RtcEngine
import app.rtc3.RtcHolder
import app.text.isNullish
import app.util.JsonUtils
import channel.AudioEffectManager
import channel2.ChannelEventMarker
import channel2.ChannelInfo
import channel2.ChannelStateMarker
import com.daltavia.core.rtc.engine.zego.bean.ZegoPlayerStreamExtraInfo
import core.log.LogManager
import im.zego.zegoexpress.ZegoAudioEffectPlayer
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode
import im.zego.zegoexpress.constants.ZegoAudioRoute
import im.zego.zegoexpress.constants.ZegoAudioSampleRate
import im.zego.zegoexpress.constants.ZegoAudioSourceType
import im.zego.zegoexpress.constants.ZegoDataRecordState
import im.zego.zegoexpress.constants.ZegoDataRecordType
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoMixRenderMode
import im.zego.zegoexpress.constants.ZegoMixerInputContentType
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoResourceType
import im.zego.zegoexpress.constants.ZegoReverbPreset
import im.zego.zegoexpress.constants.ZegoRoomMode
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode
import im.zego.zegoexpress.constants.ZegoStreamEvent
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode
import im.zego.zegoexpress.constants.ZegoVideoSourceType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig
import im.zego.zegoexpress.entity.ZegoAudioFrameParam
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig
import im.zego.zegoexpress.entity.ZegoCustomPlayerResourceConfig
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig
import im.zego.zegoexpress.entity.ZegoDataRecordConfig
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoLogConfig
import im.zego.zegoexpress.entity.ZegoMixerInput
import im.zego.zegoexpress.entity.ZegoMixerOutput
import im.zego.zegoexpress.entity.ZegoMixerTask
import im.zego.zegoexpress.entity.ZegoMixerVideoConfig
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVideoConfig
import im.zego.zegoexpress.entity.ZegoVideoFrameParam
import im.zego.zegoexpress.entity.ZegoWatermark
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.log10
import live.common.AudienceRole
import live.common.MicRole
import live.common.PixelFormat
import app.rtc3.rtcChannel
import media.InjectStreamConfig
import media.WatermarkOptions
import model.BeautyOptions
import model.CameraCapturerConfiguration
import org.json.JSONObject
import app.router.init
import app.rtc.RtcEngineEventListener
import app.rtc.RtcEngineEventListener as IRtcEventHandler
import app.rtc.RtcEngineEventListener as RtcEventHandler
import app.rtc.VideoFrame
import rtcbase.RtcType
import rtcmodel.UserInfo
import video.VideoRenderer
import video.VideoSource

/**
 * Constructor parameters feed init: appId is parsed as a Long (a non-numeric value becomes 0);
 * appSign, isTestEnv, scenario and application go straight to createEngine; audioBitrate and
 * enableL3 seed the mutable fields below; and listener becomes IRtcEventHandler, the receiver of
 * forwarded events.
 */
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

    /**
     * Bitrate applied to the main channel by setDefaultConfig and resetBitrate, and to both
     * channels by enableCustomAudioIO outside KTV mode; setAudioBitrate only changes the value
     * used by the next of those calls.
     */
    private var audioBitrate: Int = audioBitrate

    /**
     * Read by startPlayingStream on every play to choose between the custom L3/RTC resource mode
     * and RTC only; changing it through setEnableL3 affects only streams started afterwards.
     */
    private var enableL3: Boolean = enableL3

    /**
     * Token from the last joinChannel; joinFleetChannel reuses it to log into the fleet room, so
     * the fleet login uses whatever token the main join last received.
     */
    private var mToken: String? = ""


    /**
     * 用户id
     */
    var userId = 0


    /**
     * AudienceRole value for the main room. setClientRole stores it even when no room is joined,
     * and joinChannel publishes with it right after requesting login, so a role set early takes
     * effect on join; PRESENT and MIC_SPEAKER publish and get the shorter play buffer.
     */
    var currentRole = AudienceRole.AUDIENCE.value


    /**
     * MicRole value used only while isKtvMode is set: onRoomStreamUpdate routes new streams
     * through the KTV rules unless this is UNKNOWN, and destroy resets it to AUDIENCE_OFF_MIC.
     */
    var currentKtvRole = MicRole.AUDIENCE_OFF_MIC.value


    private var transcoding: TranscodingModels? = null


    /**
     * Last resource type reported by onPlayerStreamEvent; an APM event is sent only when a new
     * event's type differs from this one.
     */
    private var lastPlayResourceType: String? = null

    private var mLiveId: Int? = null

    /**
     * Created lazily by creatZegoMediaPlayer on the first music call and reused afterwards; its
     * state and progress updates arrive in DaltaviaMediaPlayerEventHandler.
     */
    private var zegoMediaPlayer: ZegoMediaPlayer? = null

    /**
     * Created on the first playEffect and destroyed together with the engine in destroy.
     */
    private var zegoAudioEffectPlayer: ZegoAudioEffectPlayer? = null


    /**
     * Last publisher state reported by onPublisherStateUpdate; reaching PUBLISHING refreshes the
     * mix outputs, and resetZegoParams sets it back to NO_PUBLISH.
     */
    private var currentPublishState: ZegoPublisherState =
        ZegoPublisherState.NO_PUBLISH


    private val currentPlayStream: ArrayList<String> = ArrayList()

    /**
     * CDN relay URLs added to the user's own main stream; an entry is added only after
     * addPublishCdnUrl reports success and removed only after removePublishCdnUrl reports success,
     * and addPublishStreamUrl and removePublishStreamUrl consult it to skip duplicates and pick
     * the removal path.
     */
    private val sourceStreamUrls: ArrayList<String> = ArrayList()

    /**
     * Output URLs of the mix; updateMixStreamIfNeed and setLiveTranscoding do nothing while it is
     * empty, and stopMixStream removes an entry only when the stop callback succeeds.
     */
    private val transcodingStreamUrls: ArrayList<String> = ArrayList()


    /**
     * 当前处于Play状态的流容器key 为频道id value 为频道内正在拉流的stream
     */
    private val currentPlayStreamMap = HashMap<String, ArrayList<String>>()


    /**
     * Room ID to (uid to canvas). setupRemoteVideo fills it so that when onRoomStreamUpdate later
     * announces a stream, the canvas is found by the uid parsed from the stream ID; the key is
     * nullable because VideoCanvas.channelId can be null. A room's entry is dropped when that room
     * disconnects.
     */
    private val channelCanvasHashMaps = HashMap<String?, HashMap<Int, ZegoCanvas>>()

    /**
     * Sub-channel objects keyed by channel ID; createRtcChannel replaces an entry that is no
     * longer initialized, getRtcChannelWithCheck removes such entries when a callback looks them
     * up, and releaseRtcChannel empties the map on destroy.
     */
    private val rtcChannels: MutableMap<String, ZRtcChannel> = HashMap()


    /**
     * Caller's last muteAllRemoteAudioStreams value, kept so enableAudio does not unmute playback
     * the caller had muted; reset to false in destroy.
     */
    private var muteAllPlayStreamAudio = false


    /**
     * Mixer task started by startShareScreenMixTask; stopScreenCapture stops it and clears the
     * field.
     */
    private var mShareScreenMixerTask: ZegoMixerTask? = null

    /**
     * CDN target saved by startScreenCapture so onPublisherVideoSizeChanged can restart the mix
     * with the right orientation.
     */
    private var mShareScreenCdnUrl: String? = null

    /**
     * True between startScreenCapture and stopScreenCapture (or leaveChannel); it switches the
     * main publish stream ID to the "_screen_share_audio" form and moves the audio device mode to
     * COMMUNICATION unless game or KTV mode takes priority.
     */
    private var mIsShareScreenMode = false

    /**
     * While true, startPlayingStream skips its channel and mic filter, so streams from other
     * channels are played; leaveChannel clears it.
     */
    private var isPkMode = false

    /**
     * Checked first by setAudioDeviceModeWithScene, so game mode keeps GENERAL3 even during screen
     * sharing.
     */
    private var isGameMode = false


    /**
     * Mirrors the media player's last reported state; startAudioMixing and switchMusicType call
     * stop first unless the state is NO_PLAY or PLAY_ENDED. Starts as NO_PLAY and is reset to it
     * by resetZegoParams.
     */
    private var currentPlayerState: ZegoMediaPlayerState? = ZegoMediaPlayerState.NO_PLAY


    private var lastTranscodingUserList: MutableList<TranscodingModels.TranscodingUser> = ArrayList()


    /**
     * Capture-device choice from enableLocalAudio; it is recorded even while audio is disabled and
     * applied by the next enableAudio.
     */
    private var enableAudioCaptureDevice = true

    /**
     * Master audio switch set by enableAudio and disableAudio; while false, enableLocalAudio and
     * muteAllRemoteAudioStreams only record their values.
     */
    private var enableAudio = true

    /**
     * Set true by the custom video capture handler's onStart and false by its onStop or by
     * resetZegoParams; pushVideoFrame drops frames while it is false. It is an AtomicBoolean
     * shared between the handler callbacks that write it and pushVideoFrame that reads it.
     */
    private var mIsEnableCapture = AtomicBoolean(false)


    // 是否把采集到的PCM数据转发到AUX通道
    private var mCanPCMData = true

    /**
     * Direct buffer reused by pushVideoFrame; it is reallocated only when the frame's byte length
     * changes, and dropped by resetZegoParams.
     */
    private var mCachedBuffer: ByteBuffer? = null

    /**
     * Only the exact value "CydaNix" switches getStreamID, the two stream-ID parsers and
     * getMixTaskId to the underscore-separated form, and it also makes the remote camera and mic
     * callbacks run the adapter's own handling. Set by joinChannel and joinFleetChannel.
     */
    private var mPrefix: String? = null


    /**
     * Second room joined by joinFleetChannel and not tracked in loginRoomSet; while it is set,
     * startPlayingStream skips its channel filter and role-based stop-publishing names only the
     * MAIN channel, since the fleet stream uses AUX.
     */
    private var fleetChannelId: String? = null


    /**
     * Role for the fleet room, starting from currentRole's initial value; setFleetClientRole
     * changes it and destroy resets both.
     */
    var fleetCurrentRole = currentRole


    /**
     * KTV flag set by setKtvMode; it selects KTV bitrates in enableCustomAudioIO, KTV publishing
     * in startOrStopPublishStreamByKtvRole, KTV play rules for new streams and AUX muting in
     * muteLocalAudioStream.
     */
    internal var isKtvMode = false

    /**
     * Main room ID, null when not joined. Most stream IDs are built from it, and setClientRole and
     * setKtvRole do no stream work while it is empty.
     */
    var channelId: String? = null


    /**
     * 当前已登录的房间ID集合
     */
    private val loginRoomSet = Collections.synchronizedSet(HashSet<String>())


    /**
     * Engine created in init; null only if creation returned null or after destroy, and most calls
     * go through ?. so they do nothing then.
     */
    private var ZRtcEngine: ZegoExpressEngine? = null


    /**
     * Passed to createEngine as the event handler and to seekTo as its callback; destroy clears
     * this reference.
     */
    private var zrtcEventHandler: ZRTCEventHandler? = null


    /**
     * The listener that receives forwarded events; destroy sets it to null so callbacks arriving
     * afterwards reach no one.
     */
    private var IRtcEventHandler: RtcEventHandler? = null


    private val canvasHashMap = HashMap<Int, ZegoCanvas>()


    /**
     * Setup order matters: the event handler and listener are assigned before the engine exists,
     * the static engine config, room mode and log config are applied before createEngine, and
     * setDefaultConfig plus the custom audio setup run only after it, because they call methods on
     * ZRtcEngine.
     */
    init {
        try {
            zrtcEventHandler = ZRTCEventHandler()
            IRtcEventHandler = listener
            preEngineConfig()
            // MULTI_ROOM lets the main room, the fleet room and sub-channel rooms be logged in at
            // the same time, which joinFleetChannel and logoutAllOldRooms rely on.
            ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM)
            // Sets the log config with no path and a fixed size before the engine is created.
            setLogFile(null, 15728640L)
            ZRtcEngine = ZegoExpressEngine.createEngine(
                appId.toLongOrNull() ?: 0L,
                appSign,
                isTestEnv,
                scenario,
                application,
                zrtcEventHandler
            )
            // In this order the mono config applied by setDefaultConfig is then replaced on the
            // main channel by the stereo preset that enableCustomAudioIO applies.
            setDefaultConfig()
            // Custom audio IO and capture processing are set up only when createEngine returned an
            // engine.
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
            RtcHolder.rtcChannel.e(TAG, "constructor :: init failed: ${Log.getStackTraceString(e)}")
            ttLog(TAG, "init error:msg=${e.message}")
            throw RuntimeException("NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e))
        }
        RtcHolder.rtcChannel.v(
            "ZRTCEngineAdapter",
            "constructor :: zego sdk current version : ${ZegoExpressEngine.getVersion()}"
        )
    }


    /**
     * Builds the output list as a copy plus targetUrl, so transcodingStreamUrls itself is left
     * unchanged here; mixStream only logs the request.
     */
    private fun addMixStreamTarget(targetUrl: String) {
        val list = ArrayList(transcodingStreamUrls)
        list.add(targetUrl)
        mixStream(list, targetUrl, true)
    }


    /**
     * The relay is attached to the user's own main stream ID; on a non-zero error the listener
     * gets onStreamPublished with 1002 and the URL is not recorded, so a later addPublishStreamUrl
     * can request it again, while success reports 0 and records it in sourceStreamUrls.
     */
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
                sourceStreamUrls.add(streamId)
            }
        }
    }


    /**
     * Every event gets channelId ("" when not joined) and, if given, msg; the params lambda runs
     * last, so it can add keys or overwrite either of those.
     */
    private fun apmTrack(
        event: String,
        msg: String? = null,
        params: ((HashMap<String, String>) -> Unit)? = null
    ) {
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
        // Shifts red, green and blue up one byte and leaves the low byte (alpha) at 0, e.g.
        // 0x112233 becomes 0x11223300; a red value of 0x80 or more makes the Int negative.
        return ((rgb shr 16 and 0xff) shl 24) + ((rgb shr 8 and 0xff) shl 16) + ((rgb and 0xff) shl 8)
    }


    /**
     * Creates the player only once and only when the engine exists; the event handler is attached
     * at creation, so state and progress callbacks start with the first music call.
     */
    private fun creatZegoMediaPlayer() {
        ttLog(TAG, "creatZegoMediaPlayer:::channelId::$channelId")
        if (zegoMediaPlayer == null) {
            val engine = ZRtcEngine
            if (engine != null) {
                val player = engine.createMediaPlayer()
                zegoMediaPlayer = player
                player?.setEventHandler(DaltaviaMediaPlayerEventHandler())
            }
        }
    }


    /**
     * Every call also starts the performance monitor with a 3000 ms interval and turns the camera
     * off on both MAIN and AUX, so a caller that needs the AUX camera must enable it afterwards,
     * as startScreenCapture does. Only the AUX audio source depends on enable: CUSTOM takes the
     * PCM that enableCustomAudioProcess forwards, DEFAULT uses the normal capture.
     */
    private fun enableCustomAudioIO(enable: Boolean) {
        ZRtcEngine?.startPerformanceMonitor(3000)
        ZRtcEngine?.enableCamera(false)
        ZRtcEngine?.enableCamera(false, ZegoPublishChannel.AUX)
        if (enable) {
            ZRtcEngine?.setAudioSource(ZegoAudioSourceType.CUSTOM, ZegoPublishChannel.AUX)
        } else {
            ZRtcEngine?.setAudioSource(ZegoAudioSourceType.DEFAULT, ZegoPublishChannel.AUX)
        }
        //全局设置 默认 HIGH_QUALITY_STEREO
        val audioConfig = ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY_STEREO)
        audioConfig.codecID = ZegoAudioCodecID.LOW3
        // isKtvMode is read at call time; setKtvMode sets the flag before calling this, so KTV
        // mode gets 64 on MAIN and 48 on AUX, while other modes use audioBitrate on both.
        audioConfig.bitrate = if (isKtvMode) 64 else audioBitrate
        audioConfig.channel = ZegoAudioChannel.STEREO
        ZRtcEngine?.setAudioConfig(audioConfig, ZegoPublishChannel.MAIN)

        val audioConfigAux = ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY_STEREO)
        audioConfigAux.codecID = ZegoAudioCodecID.LOW3
        audioConfigAux.bitrate = if (isKtvMode) 48 else audioBitrate
        // AUX is configured as mono while MAIN is stereo.
        audioConfigAux.channel = ZegoAudioChannel.MONO
        ZRtcEngine?.setAudioConfig(audioConfigAux, ZegoPublishChannel.AUX)
    }


    /**
     * Turns on processing of captured audio at 48 kHz stereo and copies each processed frame to
     * the AUX channel as custom capture data while mCanPCMData is true; setKtvMode(true) and
     * stopScreenCapture set that flag, setKtvMode(false) and startScreenCapture clear it, the
     * latter because AUX then carries screen-capture audio.
     */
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
            // Example: "CydaNix_r1_7" splits into CydaNix, r1 and 7, giving "r1".
            streamId.split("_").getOrNull(1) ?: ""
        } else {
            // Example: "r1_DaltaVia_7_chorus" gives "r1"; an ID without the separator gives the
            // whole ID.
            streamId.split("_DaltaVia_").getOrNull(0) ?: ""
        }
    }


    /**
     * The task ID depends only on mPrefix and channelId, so every share-screen mix started in the
     * same channel uses the same ID.
     */
    private fun getMixTaskId(channelId: String?): String {
        if (!isNullish(mPrefix) && "CydaNix" == mPrefix) {
            // With the "CydaNix" prefix the task ID is "CydaNix_<channel>_screen_share_audio".
            // Otherwise it is "<channel>_DaltaVia__screen_share_audio", with a double underscore.
            return "CydaNix_$channelId$TASK_ID_SCREEN_SHARE_MIX"
        }
        return "$channelId$SPLIT$TASK_ID_SCREEN_SHARE_MIX"
    }


    /**
     * Lower-cases the manufacturer with the default locale and falls back to "unknown" when it is
     * null or empty.
     */
    private fun getPhoneBrand(): String {
        return Build.MANUFACTURER?.takeIf { it.isNotEmpty() }?.lowercase(Locale.getDefault()) ?: "unknown"
    }


    /**
     * Fixed stream ID for playing a channel's shared-screen CDN mix, independent of mPrefix; e.g.
     * channel "r1" gives "stream_id_screen_share_mix_DaltaVia_r1". bindCdnVideo and
     * stopPullShareScreenCdn must build it from the same channel to address the same stream.
     */
    private fun getPullCdnStreamId(channelId: String?): String {
        return "${STREAM_ID_SCREEN_SHARE_MIX}_DaltaVia_$channelId"
    }


    /**
     * Portrait is 720x1280 and landscape 1280x720, both at 25 fps and bitrate 2500, matching the
     * rectangle startShareScreenMixTask gives the video input.
     */
    private fun getShareScreenVideoConfig(isPortrait: Boolean): ZegoMixerVideoConfig {
        val config = ZegoMixerVideoConfig()
        config.width = if (isPortrait) 720 else 1280
        config.height = if (isPortrait) 1280 else 720
        config.fps = 25
        config.bitrate = 2500
        return config
    }


    /**
     * The uid field must parse as a whole Int: "CydaNix_r1_7_chorus" gives 7 because the suffix
     * becomes a fourth field, while "r1_DaltaVia_7_chorus" gives -1 because the second part is
     * "7_chorus". An ID without the separator also gives -1.
     */
    private fun getUserIdByStreamId(streamId: String): Int {
        return if (!isNullish(mPrefix) && "CydaNix" == mPrefix) {
            streamId.split("_").getOrNull(2)?.toIntOrNull() ?: -1
        } else {
            streamId.split("_DaltaVia_").getOrNull(1)?.toIntOrNull() ?: -1
        }
    }


    // 把线性音量（100为原始音量）换算成分贝后，再分段映射为即构的音量值
    private fun getZegoVolumeByLinearValue(linearValue: Int): Int {
        // Worked example: linearValue 50 gives about -6 dB, which falls in the (-15, 0] band, so
        // the ratio is about 0.8 and the result is about 80. linearValue 100 gives 0 dB and
        // returns 100. linearValue 0 or below returns 0, since log10 has no finite value there.
        if (linearValue <= 0) return 0
        // Decibels relative to 100: 200 gives about +6 dB, 10 gives -20 dB and 1 gives -40 dB.
        val db = log10(linearValue / 100.0f) * 20
        // The four bands join without jumps: at -15 dB both neighbours give 0.5, at -27 dB both
        // give 0.2 and at 0 dB both give 1. For example 200 gives 6.02/12 + 1, about 1.5, so 150;
        // 10 gives (-20 + 35) / 40 = 0.375, so 37.
        val ratio = if (db > 0f) {
            db / 12 + 1
        } else if (db > -15f) {
            db / 30 + 1
        } else if (db > -27f) {
            (db + 35) / 40
        } else {
            (db + 40) / 65
        }
        // The product is truncated, so 50 yields 79 (ratio 0.799); the smallest positive input, 1,
        // sits at -40 dB and yields 0.
        return (ratio * 100).toInt()
    }


    /**
     * Searches every room's list, so a stream announced in any room counts.
     */
    private fun isContainPlayStream(streamID: String): Boolean {
        return currentPlayStreamMap.values.firstOrNull { it.contains(streamID) } != null
    }


    /**
     * True when the lower-cased manufacturer contains any of the four substrings.
     */
    private fun isHuaWei() = getPhoneBrand().run {
        contains("huawei") || contains("oce") || contains("nova") || contains("honor")
    }


    /**
     * True when the rectangle (outX, outY, outWidth, outHeight) lies wholly outside a width by
     * height area: for 720 by 1280, a box at x 720, or at x -100 with width 100, is out, while one
     * at x -100 with width 101 still overlaps by one pixel.
     */
    private fun isOutOfScreen(width: Int, height: Int, outX: Int, outY: Int, outWidth: Int, outHeight: Int): Boolean {
        return outX >= width || outY >= height || outX + outWidth <= 0 || outY + outHeight <= 0
    }


    private fun ktvConfig() {
        // Calls the experimental API with status 1; normalConfig sends the same method with status
        // 0, and setKtvMode switches between the two.
        val parm = "{\"method\": \"liveroom.audio.enable_audio_latency_in_android\",\"params\": {\"status\":1}}"
        ZRtcEngine?.callExperimentalAPI(parm)
    }


    /**
     * Removes currentRoomId from the set first so the room about to be joined is not logged out,
     * then logs out every remaining room and clears the set; with no argument, as from
     * leaveChannel, every recorded room including the main one is logged out. The fleet room is
     * never added to the set, so it is not affected.
     */
    private fun logoutAllOldRooms(currentRoomId: String? = null) {
        if (loginRoomSet.isNotEmpty()) {
            currentRoomId?.let {
                loginRoomSet.remove(it)
            }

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
            // The set is cleared right after the logouts are requested, without waiting for their
            // callbacks.
            loginRoomSet.clear()
        }
    }


    // No transcoding configuration is available here, so the request is only logged.
    private fun mixStream(outputStreamUrls: ArrayList<String>, updateUrl: String?, isAdd: Boolean) {
        RtcHolder.rtcChannel.v(
            TAG,
            "mixStream :: outputStreamUrls = ${outputStreamUrls.toTypedArray().contentToString()}, updateUrl = $updateUrl, isAdd = $isAdd"
        )
        RtcHolder.rtcChannel.e(TAG, "mixStream :: transcoding is null")
    }


    private fun normalConfig() {
        ZRtcEngine?.callExperimentalAPI(
            "{\"method\": \"liveroom.audio.enable_audio_latency_in_android\"," +
                    "\"params\": {\"status\":0}}"
        )
    }


    /**
     * Static advanced settings passed to setEngineConfig as string key/value pairs; init calls
     * this before createEngine.
     */
    private fun preEngineConfig() {
        val config = ZegoEngineConfig()
        config.advancedConfig["notify_remote_device_init_status"] = "true"
        config.advancedConfig["notify_remote_device_unknown_status"] = "true"
        config.advancedConfig["prefer_play_ultra_source"] = "1"
        config.advancedConfig["ultra_low_latency"] = "true"
        config.advancedConfig["enforce_audio_loopback_in_sync"] = "true"
        config.advancedConfig["prep_high_pass_filter"] = "false"
        config.advancedConfig["bluetooth_capture_only_voip"] = "true"
        config.advancedConfig["auxiliary_delay_mode"] = "0"
        config.advancedConfig["ktv_adapt_device_delay"] = "true"
        // QoS 质量监测的间隔
        config.advancedConfig["publish_quality_interval"] = "500"
        config.advancedConfig["play_quality_interval"] = "500"
        config.advancedConfig["enable_earphone_aec_adaptive"] = "true"
        ZegoExpressEngine.setEngineConfig(config)
    }


    /**
     * Destroys only sub-channels that are still initialized but clears the whole map, so later
     * callbacks for those rooms go to the listener instead.
     */
    private fun releaseRtcChannel() {
        ttLog(TAG, "releaseRtcChannel")
        rtcChannels.values.forEach {
            if (it.isInitialized) {
                it.destroy()
            }
        }
        rtcChannels.clear()
    }


    /**
     * Removing the last output stops the mix task instead of sending an update with no outputs;
     * otherwise the remaining URLs are sent with isAdd false.
     */
    private fun removeMixStreamTarget(url: String) {
        val outputStreamUrls = ArrayList(transcodingStreamUrls)
        outputStreamUrls.remove(url)
        if (outputStreamUrls.isEmpty()) {
            stopMixStream(url)
        } else {
            mixStream(outputStreamUrls, url, false)
        }
    }


    /**
     * Only a successful removal notifies onStreamUnpublished and drops the URL from
     * sourceStreamUrls; on failure the URL stays listed, so removePublishStreamUrl can be called
     * again.
     */
    private fun removePublishTarget(url: String) {
        // 移除Publish的CDN
        val streamID = getStreamID(channelId, userId)
        ZRtcEngine?.removePublishCdnUrl(streamID, url) { errorCode ->
            if (errorCode == 0) {
                IRtcEventHandler?.onStreamUnpublished(url)
                sourceStreamUrls.remove(url)
            }
        }
    }


    /**
     * Unmutes AUX video and audio; disconnectScreenCapture is its opposite, and
     * resumeScreenCapture and leaveChannel call this.
     */
    private fun resetAuxVideoAndAudio() {
        ZRtcEngine?.mutePublishStreamVideo(false, ZegoPublishChannel.AUX)
        ZRtcEngine?.mutePublishStreamAudio(false, ZegoPublishChannel.AUX)
    }


    /**
     * Called by destroy, leaveChannel and room disconnects with an error that have no ZRtcChannel.
     * stopMixStream runs first because it builds its task ID from channelId and userId, which are
     * cleared below; its null URL means the stop reports nothing to the listener.
     */
    private fun resetZegoParams() {
        ttLog(TAG, "resetZegoParams::channelId::$channelId")
        RtcHolder.rtcChannel.v(TAG, "resetZegoParams ::")
        stopMixStream(null)
        currentPlayStreamMap.clear()
        channelCanvasHashMaps.clear()
        mIsEnableCapture.set(false)
        channelId = null
        userId = 0
        currentPlayerState = ZegoMediaPlayerState.NO_PLAY
        currentPublishState = ZegoPublisherState.NO_PUBLISH
        currentPlayStream.clear()
        canvasHashMap.clear()
        sourceStreamUrls.clear()
        transcodingStreamUrls.clear()
        lastTranscodingUserList.clear()
        (mCachedBuffer as Buffer?)?.clear()
        mCachedBuffer = null
    }


    /**
     * Re-applies the main-room publish decision for currentRole; used when KTV publishing does not
     * apply and after screen sharing stops.
     */
    private fun resumePublishStreamByRole() {
        RtcHolder.rtcChannel.i(TAG, "resumePublishStreamByRole")
        ttLog(TAG, "resumePublishStreamByRole::channelId::$channelId")
        startOrStopPublishStreamByRole(currentRole)
    }


    /**
     * Sets the device mode through the experimental API with a raw integer, unlike
     * setAudioDeviceModeWithScene, which uses the typed engine call; stopScreenCapture passes
     * GENERAL3's value.
     */
    private fun setAudioDeviceMode(mode: Int) {
        val params = "{\"method\": \"express.video.set_audio_device_mode\", \"params\": {\"mode\": ${mode} }}";
        ZRtcEngine?.callExperimentalAPI(params)
    }


    /**
     * Priority is game, then KTV, then screen sharing: only screen sharing with neither game nor
     * KTV mode gets COMMUNICATION, and every other combination, including no mode at all, gets
     * GENERAL3.
     */
    private fun setAudioDeviceModeWithScene() {
        Logger2.i(
            TAG,
            "setAudioDeviceModeWithScene :: isGameMode = $isGameMode, isKtvMode = $isKtvMode, mIsShareScreenMode = $mIsShareScreenMode"
        )
        if (isGameMode) {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        } else if (isKtvMode) {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        } else if (mIsShareScreenMode) {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.COMMUNICATION)
        } else {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        }
    }


    /**
     * Re-applies KTV rules to every stream already announced in every room after a KTV role
     * change, in two passes per stream. The first pass matches suffixes with contains, while
     * startOrStopPlayingStreamByKtvRole uses endsWith: hosts and chorus singers skip
     * "_singer_mix", listeners on or off mic skip "_singer_mic", and buffers are 0–30 for
     * "_chorus", 300–4000 for "_audience" or on-mic listeners and 600–4000 off mic. The second
     * pass depends on the room ID. Playing always goes through startPlayingStream, whose own
     * filter can still stop the stream.
     */
    private fun startOrStopPlayingExistStreamsByKtvRole(role: Int) {
        ttLog(TAG,"startOrStopPlayingExistStreamsByKtvRole::channelId::$channelId,role=$role")
        for (entry in currentPlayStreamMap.entries) {
            val roomId = entry.key ?: ""
            val values = entry.value
            for (streamID in values) {
                RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::role=$role,roomId=$roomId,streamId=$streamID")
                // A role that matches none of the four branches does nothing in this pass.
                if(role == MicRole.HOST.value){
                    if (streamID.contains("_singer_mix")) {
                        //发起者混音流关闭
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者拉流：streamID=$streamID,roomId=$roomId")
                        if (streamID.contains("_chorus")) {
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                        }
                        if (streamID.contains("_audience")) {
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                        }
                        // Alignment is an engine-wide setting with no stream argument, so each
                        // call overrides the previous one, and the last call made in the loop
                        // decides the final mode.
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                    }
                } else if (role == MicRole.CHORUS.value) {
                    if (streamID.contains("_chorus")) {
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                    }
                    if (streamID.contains("_audience")) {
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                    }
                    if (streamID.contains("_singer_mix")) {
                        //合唱者混音流关闭
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者拉流：streamID=$streamID,roomId=$roomId")
                    }
                } else if (role == MicRole.AUDIENCE_IN_MIC.value) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                    // TRY is set and then, for streams that are played, replaced by NONE just
                    // before startPlayingStream.
                    ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                    if (streamID.contains("_singer_mic")) {
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                    }
                    RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                } else if (role == MicRole.AUDIENCE_OFF_MIC.value) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                    ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)

                    if (streamID.contains("_singer_mic")) {
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦下观众关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$roomId")
                    }
                    RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$roomId")
                }

                //合唱拉流
                if (roomId.contains("-chorus")) {
                    // In a "-chorus" sub-room only chorus singers play, and only "_singer_mic"
                    // streams, with a 0–30 buffer; every other stream there, and every stream for
                    // any other role, is stopped, overriding what the first pass did for that
                    // stream.
                    if(role == MicRole.CHORUS.value){
                        if(streamID.contains("_singer_mic")){
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                            startPlayingStream(streamID, null, roomId)
                        }else{
                            ZRtcEngine?.stopPlayingStream(streamID)
                        }
                    }else{
                        ZRtcEngine?.stopPlayingStream(streamID)
                    }
                } else {
                    // Outside "-chorus" rooms the second pass repeats the first pass's role rules,
                    // so a stream that passes them reaches startPlayingStream twice.
                    if (role == MicRole.HOST.value) {
                        if (streamID.contains("_singer_mix")) {
                            //发起者混音流关闭
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者关闭流：streamID=$streamID,roomId=$roomId")
                            ZRtcEngine?.stopPlayingStream(streamID)
                        } else {
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者拉流：streamID=$streamID,roomId=$roomId")
                            if (streamID.contains("_chorus")) {
                                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                            }
                            if (streamID.contains("_audience")) {
                                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                            }
                            ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                            startPlayingStream(streamID, null, roomId)
                        }
                    } else if (role == MicRole.CHORUS.value) {
                        if (streamID.contains("_chorus")) {
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                        }
                        if (streamID.contains("_audience")) {
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                        }
                        if (streamID.contains("_singer_mix")) {
                            //合唱者混音流关闭
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者关闭流：streamID=$streamID,roomId=$roomId")
                            ZRtcEngine?.stopPlayingStream(streamID)
                        } else {
                            ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                            startPlayingStream(streamID, null, roomId)
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者拉流：streamID=$streamID,roomId=$roomId")
                        }
                    } else if (role == MicRole.AUDIENCE_IN_MIC.value) {
                        // Here on-mic listeners play every stream except "_singer_mic", which the
                        // first pass stopped.
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                        if (!streamID.contains("_singer_mic")) {
                            startPlayingStream(streamID, null, roomId)
                        }
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                    } else if (role == MicRole.AUDIENCE_OFF_MIC.value) {
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                        if (!streamID.contains("_singer_mic")) {
                            startPlayingStream(streamID, null, roomId)
                        }
                        // The same thing applies to off-mic listeners: a "_singer_mic" stream
                        // stopped in the first pass stays stopped.
                        RtcHolder.rtcChannel.i(TAG, "startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                    }
                }
            }
        }
    }


    /**
     * Handles one stream just announced in KTV mode: sets its buffer range and the engine-wide
     * alignment for the role, plays it unless it ends with the suffix that role skips
     * ("_singer_mix" for host and chorus, "_singer_mic" for listeners), then stops every announced
     * stream in any room ending with that suffix. The new stream is already in
     * currentPlayStreamMap when this runs, so a skipped new stream is stopped by the loop as well.
     * Any other role plays with a 600–4000 buffer and TRY alignment.
     */
    private fun startOrStopPlayingStreamByKtvRole(role: Int, streamID: String, canvas: ZegoCanvas?, roomID: String) {
        rtcChannel.v(TAG, "startPlayingStreamByKtvRole:: role:$role,roomId:$roomID")
        ttLog(TAG, "startOrStopPlayingStreamByKtvRole::channelId::$channelId,role=$role,roomID::$roomID,streamID::$streamID")
        when (role) {
            //发起者
            MicRole.HOST.value -> {
                //设置合唱流的拉流缓冲区间
                if (streamID.endsWith("_chorus")) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                }
                //设置观看流的拉流缓冲区间
                if (streamID.endsWith("_audience")) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                }
                //发起者不需要强同步，所以关闭强同步
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                //发起者不拉混流
                if (!streamID.endsWith("_singer_mix")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::发起者拉流：streamID=$streamID,roomId=$streamID")
                }
                //发起者关闭已拉的混流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mix")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",发起者关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }
            }
            //合唱者
            MicRole.CHORUS.value -> {
                //设置合唱流的拉流缓冲区间
                if (streamID.endsWith("_chorus")) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                }
                //设置观看流
                if (streamID.endsWith("_audience")) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                }
                //合唱者不需要强同步流，关闭强同步
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                if (!streamID.endsWith("_singer_mix")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::合唱者拉流：streamID=$streamID,roomId=$streamID")
                }
                //合唱者不拉发起者自己的混流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mix")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",合唱者关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }
            }
            //上麦观众
            MicRole.AUDIENCE_IN_MIC.value -> {
                //设置麦上观众的拉流缓冲区间
                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                //设置拉流强同步流
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                if (!streamID.endsWith("_singer_mic")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$streamID")
                }
                //麦上观众关闭已拉的_singer_mic流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mic")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",麦上观众关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }

                rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$streamID")
            }
            //麦下观众
            MicRole.AUDIENCE_OFF_MIC.value -> {
                //设置麦下观众的拉流缓冲区间
                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                //设置拉流强同步流
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                if (!streamID.endsWith("_singer_mic")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$streamID")
                }

                //麦下观众关闭已拉的_singer_mic流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mic")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",麦下观众关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }
                rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$streamID")
            }
            else -> {
                //设置拉流缓冲区间
                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                //设置强同步拉流
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                //默认拉流
                startPlayingStream(streamID, null, roomID)
                rtcChannel.i(TAG, "startPlayingStreamByKtvRole::无身份用户拉流：streamID=$streamID,roomId=$streamID")
            }
        }
    }


    /**
     * Stops both MAIN and AUX first, so every KTV role change starts from not publishing, and
     * forces stereo capture. Outside KTV mode it falls back to the main-room role rules. In KTV
     * mode the host publishes "_singer_mix" on MAIN with network-time sync and the forwarded
     * capture audio on AUX as "_singer_mic"; a chorus singer publishes a synced "_chorus" on MAIN;
     * an on-mic listener publishes an unsynced "_audience"; an off-mic listener publishes nothing;
     * any other role falls back to currentRole.
     */
    private fun startOrStopPublishStreamByKtvRole(role: Int) {
        rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole :: role=$role")
        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.MAIN)
        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.AUX)
        //设置立体声采集
        ZRtcEngine?.setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.ALWAYS)
        ttLog(TAG, "startOrStopPublishStreamByKtvRole::channelId::$channelId,isKtvMode::$isKtvMode,role::$role")
        if (!isKtvMode) {
            resumePublishStreamByRole()
        } else {
            when (role) {
                //发起者
                MicRole.HOST.value -> {
                    //开启伴奏模式
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是发起者，开始推流 " + getStreamID(channelId, userId) + "_singer_mix")
                    // enableAux(true) mixes the media player's audio into the published stream; it
                    // uses the existing player and does nothing if none has been created yet.
                    zegoMediaPlayer?.enableAux(true)
                    //推主混流，强同步
                    ZRtcEngine?.setStreamAlignmentProperty(1, ZegoPublishChannel.MAIN)
                    val mixPublisherConfig = ZegoPublisherConfig().apply {
                        forceSynchronousNetworkTime = 1
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_singer_mix", mixPublisherConfig, ZegoPublishChannel.MAIN)

                    //推Aux流
                    val publishConfig = ZegoPublisherConfig().apply {
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_singer_mic", publishConfig, ZegoPublishChannel.AUX)
                    return
                }
                //合唱者
                MicRole.CHORUS.value -> {
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是合唱者，开始推流 " + getStreamID(channelId, userId) + "_chorus")
                    //合唱者推流，强同步
                    ZRtcEngine?.setStreamAlignmentProperty(1, ZegoPublishChannel.MAIN)
                    val publisher = ZegoPublisherConfig().apply {
                        forceSynchronousNetworkTime = 1
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_chorus", publisher, ZegoPublishChannel.MAIN)
                    return
                }
                //上麦观众
                MicRole.AUDIENCE_IN_MIC.value -> {
                    //上麦观众非强同步推流
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是麦上观众 " + getStreamID(channelId, userId) + "_audience ")
                    //麦上观众推流，非强同步
                    ZRtcEngine?.setStreamAlignmentProperty(0, ZegoPublishChannel.MAIN)
                    val audiencePublisher = ZegoPublisherConfig().apply {
                        forceSynchronousNetworkTime = 0
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_audience", audiencePublisher, ZegoPublishChannel.MAIN)
                    return
                }
                //麦下观众
                MicRole.AUDIENCE_OFF_MIC.value -> {
                    //麦下观众不推流
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是麦下观众，不推流")
                }
                else -> {
                    //无身份不推流
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前无身份，不推流")
                    resumePublishStreamByRole()
                }
            }
        }
    }


    /**
     * Replays every announced stream in every room with the buffer range for role (300–4000 for
     * PRESENT and MIC_SPEAKER, 600–4000 otherwise). Because startPlayingStream re-applies the
     * channel and mic filter, a stream that no longer passes it is stopped here. Used after
     * setClientRole, setFleetClientRole and setPkMode.
     */
    private fun startPlayingExistStreamsByRole(role: Int) {
        val streamIterator = currentPlayStreamMap.entries.iterator()
        while (streamIterator.hasNext()) {
            val entry = streamIterator.next()
            val innerRoomId = entry.key ?: ""
            val streamList = entry.value
            streamList.forEach { streamId ->
                rtcChannel.i(TAG, "startPlayingExistStreamsByRole::role=" + role + ",roomId=" + innerRoomId + ",streamId=" + streamId)
                if (role == AudienceRole.PRESENT.value || role == AudienceRole.MIC_SPEAKER.value) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamId, 300, 4000)
                } else {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamId, 600, 4000)
                }
                startPlayingStream(streamId, null, innerRoomId)
            }
        }
        ttLog(TAG, "startPlayingExistStreamsByRole::role:$role")
    }


    /**
     * Every stream this class plays, apart from bindCdnVideo's CDN stream, starts here. It first
     * asks the "/check/member/in_mic" route about the user parsed from the stream ID; only a
     * Boolean true result clears micNotOpen, so null or any other value sets it. Screen-share
     * video and audio streams are never played here. Stopping filtered streams, rather than
     * skipping them, lets a re-check after a role or PK change end a stream already playing.
     */
    private fun startPlayingStream(streamID: String, canvas: ZegoCanvas?, roomID: String) {
        Router2.build("/check/member/in_mic").init(
            "member_id",
            getUserIdByStreamId(streamID).toString()
        ).execute().apply {
            val micNotOpen = !(this as? Boolean == true) //麦序未上麦
            ttLog(TAG, "startPlayingStream::channelId::$channelId,streamID = $streamID, roomID = $roomID, micNotOpen = $micNotOpen")
            //屏幕共享流不在此拉取
            if (streamID.endsWith("_screen_share_video")
                || streamID.endsWith("_screen_share_audio")
            ) {
                return@apply
            }
            // The filter applies when not in PK mode, joined to a channel and with no fleet room.
            // For example, with channelId "r1", "r2_DaltaVia_5" is stopped, and "r1_DaltaVia_5" is
            // stopped unless user 5 is reported on mic.
            if (!isPkMode && !channelId.isNullOrEmpty() && isNullish(fleetChannelId)) {
                //非本频道的流，或本频道麦位无人时，不拉流
                if (!streamID.contains(channelId ?: "") || streamID.contains(channelId ?: "") && micNotOpen) {
                    apmTrack("/core/rtc/stream_filter", params = StartPlayingStreamTrack(roomID, streamID, micNotOpen))
                    ZRtcEngine?.stopPlayingStream(streamID)
                    return@apply
                }
            }
            val config = ZegoPlayerConfig()
            config.roomID = roomID

            // With L3 enabled the player uses L3 before and after the stream is published and RTC
            // while it is publishing; otherwise it plays over RTC only.
            if (enableL3) {
                val l3Config = ZegoCustomPlayerResourceConfig()
                l3Config.beforePublish = ZegoResourceType.L3
                l3Config.publishing = ZegoResourceType.RTC
                l3Config.afterPublish = ZegoResourceType.L3

                config.resourceMode = ZegoStreamResourceMode.CUSTOM
                config.customResourceConfig = l3Config
            } else {
                config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
            }

            rtcChannel.v(
                TAG, "startPlayingStream :: streamId = $streamID, roomId = $roomID, canvas = $canvas" +
                        ",enableL3 = $enableL3"
            )
            ZRtcEngine?.startPlayingStream(streamID, canvas, config)
        }
    }


    /**
     * 根据role播放新流
     */
    private fun startPlayingStreamByRole(role: Int, streamID: String, canvas: ZegoCanvas?, roomID: String) {
        // PRESENT and MIC_SPEAKER get a 300–4000 buffer, every other role 600–4000; the canvas
        // from setupRemoteVideo, if any, is passed to the play call.
        if (role == AudienceRole.PRESENT.value || role == AudienceRole.MIC_SPEAKER.value) {
            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
        } else {
            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
        }
        startPlayingStream(streamID, canvas, roomID)
        ttLog(TAG, "startPlayingStreamByRole::role:$role,streamID:$streamID,roomID:$roomID")
    }


    //合流推流：共享屏幕
    private fun startShareScreenMixTask(videoStreamId: String, targetUrl: String?, isPortrait: Boolean = true) {
        // Builds the task from one video and one audio input of the same user: the video fills the
        // whole canvas in FIT mode, and the audio input sits in a 1 by 1 rectangle; the single
        // output goes to targetUrl. The ID from getMixTaskId depends only on the channel, so a
        // call from onPublisherVideoSizeChanged uses the same task ID with the new orientation.
        mShareScreenMixerTask = ZegoMixerTask(getMixTaskId(channelId))
        val inputList = ArrayList<ZegoMixerInput>()
        val outputList = ArrayList<ZegoMixerOutput>()
        mShareScreenMixerTask?.apply {
            videoConfig = getShareScreenVideoConfig(isPortrait)
        }

        // These sizes must match getShareScreenVideoConfig for the same isPortrait, so the video
        // input covers the mixed frame exactly.
        val screenWith = if (isPortrait) 720 else 1280
        val screenHeight = if (isPortrait) 1280 else 720

        // 视频流内容
        val videoInput = ZegoMixerInput(videoStreamId, ZegoMixerInputContentType.VIDEO,
            Rect(0, 0, screenWith, screenHeight), userId)
        videoInput.renderMode = ZegoMixRenderMode.FIT //防止图片被拉伸压缩，保持原图宽高比，可能导致背景画面内容无法全屏
        inputList.add(videoInput)

        // 音频流内容：1px*1px，和视频流内容同一个 userId
        val audioInput = ZegoMixerInput(
            "${getStreamID(channelId, userId)}_screen_share_audio",
            ZegoMixerInputContentType.AUDIO,
            Rect(0, 0, 1, 1), userId)
        inputList.add(audioInput)
        // 混流输出，即混流转推地址
        val output = ZegoMixerOutput("")
        output.target = targetUrl
        outputList.add(output)

        mShareScreenMixerTask?.inputList = inputList
        mShareScreenMixerTask?.outputList = outputList

        // The result is only logged; the listener is not told whether the mix started.
        ZRtcEngine?.startMixerTask(mShareScreenMixerTask) { errorCode, jsonObject ->
            Logger2.info(TAG, "IZegoMixerStartCallback :: errorCode = $errorCode jsonObject = $jsonObject")
            ttLog(TAG, "IZegoMixerStartCallback :: errorCode = $errorCode")
        }
    }


    /**
     * 停止混流流并发布出去
     * */
    private fun stopMixStream(url: String?) {
        // The task ID here is the user's main stream ID. The callback reports onStreamUnpublished
        // and drops url from transcodingStreamUrls only when the stop succeeds and url is
        // non-empty; resetZegoParams passes null, so nothing is reported.
        val task = ZegoMixerTask(getStreamID(channelId, userId))
        ZRtcEngine?.stopMixerTask(task) { errorCode ->
            val errno = errorCode
            if (errno != 0 || TextUtils.isEmpty(url)) return@stopMixerTask
            // 停止成功后通知调用方，并移除该转码流
            IRtcEventHandler?.onStreamUnpublished(url)
            transcodingStreamUrls.remove(url)
        }
    }


    /**
     * Looks up the LogWriter service on every call; when none is registered the message is
     * dropped.
     */
    private fun ttLog(tag: String, msg: String?) {
        val service = LogManager.instance.findService(LogWriter::class.java)
        service?.i(tag, msg)
    }


    /**
     * 转推流合入混流
     * */
    private fun updateMixStream() {
        // Re-sends a copy of the current outputs, with no URL to report.
        mixStream(ArrayList(transcodingStreamUrls), null, true)
    }


    /**
     * 按需更新混流
     **/
    private fun updateMixStreamIfNeed() {
        // Called after publisher and stream updates; does nothing until at least one mix output
        // exists.
        if (transcodingStreamUrls.isNotEmpty()) {
            updateMixStream()
        }
    }


    /**
     * The listener is fixed at construction; this and removeHandler do nothing.
     */
    fun addHandler(handler: RtcEventHandler?) {
    }


    /**
     * Returns -1 without side effects, as many of the overrides below do.
     */
    fun addInjectStreamUrl(url: String?, config: InjectStreamConfig?): Int {
        return -1
    }


    fun addVideoWatermark(watermarkUrl: String?, options: WatermarkOptions?): Int = -1


    /**
     * Maps the caller's linear value through getZegoVolumeByLinearValue before setting capture
     * volume, e.g. 100 stays 100 and 50 becomes 79; always returns 0.
     */
    override fun adjustRecordingSignalVolume(volume: Int): Int {
        ZRtcEngine?.setCaptureVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }


    /**
     * Applies the same mapping to the volume of every played stream.
     */
    fun adjustPlaybackSignalVolume(volume: Int): Int {
        ZRtcEngine?.setAllPlayStreamVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }


    /**
     * Returns the fixed ID 100 whatever the flags; sendStreamMessage ignores the ID and sends SEI
     * on the main publish stream.
     */
    override fun createDataStream(reliable: Boolean, ordered: Boolean) = 100


    fun complain(callId: String?, description: String?) = -1


    fun enableAudioQualityIndication(enabled: Boolean) = -1


    /**
     * Switches MAIN to raw-data custom capture and installs a handler that flips mIsEnableCapture
     * when the engine starts or stops asking for frames, which is what lets pushVideoFrame send
     * them. The handler is replaced on every call.
     */
    override fun enableCustomVideoCapture(enable: Boolean) {
        RtcHolder.rtcChannel.v(TAG, "enableCustomVideoCapture :: enable = $enable")
        /// 同步采集到的视频数据
        val config = ZegoCustomVideoCaptureConfig()
        config.bufferType = ZegoVideoBufferType.RAW_DATA
        ZRtcEngine?.enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN)
        ZRtcEngine?.setCustomVideoCaptureHandler(object : IZegoCustomVideoCaptureHandler() {
            override fun onStart(channel: ZegoPublishChannel) {
                mIsEnableCapture.set(true)
                RtcHolder.rtcChannel.v(TAG, "IZegoCustomVideoCaptureHandler :: onStart")
            }

            override fun onStop(channel: ZegoPublishChannel) {
                mIsEnableCapture.set(false)
                RtcHolder.rtcChannel.v(TAG, "IZegoCustomVideoCaptureHandler :: onStart")
            }
        })
    }


    /**
     * Only the main-channel camera is turned off; audio is unaffected.
     */
    override fun disableVideo(): Int {
        RtcHolder.rtcChannel.v(TAG, "disableVideo :: enableCamera = false")
        ZRtcEngine?.enableCamera(false)
        return 0
    }


    fun enableDualStreamMode(enable: Boolean) = -1


    override fun enableVideo(): Int {
        RtcHolder.rtcChannel.v(TAG, "enableVideo :: enableCamera = true")
        ZRtcEngine?.enableCamera(true)
        return 0
    }


    fun enableSoundPositionIndication(enabled: Boolean) = -1

    fun enableWebSdkInteroperability(enabled: Boolean) = -1

    fun getAudioEffectManager(): AudioEffectManager? = null


    fun getCallId() = ""


    /**
     * Only logs the error code.
     */
    private fun stopScreenCaptureCallback(errorCode: Int){
        Logger2.info(TAG, "IZegoMixerStopCallback :: errorCode = $errorCode")
    }


    /**
     * Passes the code to the caller before reporting it to APM.
     */
    private fun uploadRtcLogCallback(errorCode: Int, callback: (errorCode: Int) -> Unit) {
        RtcHolder.rtcChannel.i(TAG, "uploadRtcLog :: $errorCode")
        callback.invoke(errorCode)
        apmTrack("/core/rtc/uploadRtcLog", "upload", {
            it.put("errno", errorCode.toString())
        })
    }


    override fun addPublishStreamUrl(url: String?, transcodingEnabled: Boolean): Int {
        RtcHolder.rtcChannel.v(TAG, "addPublishStreamUrl :: url = $url, transcodingEnabled = $transcodingEnabled")
        // Returns -1 with no channel, an empty URL or transcodingEnabled true; a URL already
        // present in either list returns 0 without another request. The outcome arrives later
        // through onStreamPublished.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(url) || transcodingEnabled) {
            return -1
        }

        // 尚未添加过的地址才添加
        if (!sourceStreamUrls.contains(url) && !transcodingStreamUrls.contains(url)) {
            if (transcodingEnabled) {
                addMixStreamTarget(url!!)
            } else {
                addPublishTarget(url!!)
            }
        }
        return 0
    }


    // Music 部分
    override fun adjustAudioMixingVolume(volume: Int): Int {
        // setVolume applies the mapped value to the player as a whole, while the two methods below
        // set local playback and publish volume separately. Creating the player first lets these
        // calls work before startAudioMixing.
        creatZegoMediaPlayer()
        zegoMediaPlayer?.setVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }


    fun adjustAudioMixingPlayoutVolume(volume: Int): Int {
        creatZegoMediaPlayer()
        zegoMediaPlayer?.setPlayVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }


    fun adjustAudioMixingPublishVolume(volume: Int): Int {
        creatZegoMediaPlayer()
        zegoMediaPlayer!!.setPublishVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }


    /**
     * Length of the loaded resource in milliseconds, as an Int.
     */
    override fun getAudioMixingDuration(): Int {
        creatZegoMediaPlayer()
        return zegoMediaPlayer!!.totalDuration.toInt()
    }


    /**
     * Playback position in milliseconds, as an Int.
     */
    override fun getAudioMixingCurrentPosition(): Int {
        creatZegoMediaPlayer()
        return zegoMediaPlayer!!.currentProgress.toInt()
    }


    override fun getAudioMixingPlayoutVolume(): Int {
        creatZegoMediaPlayer()
        return zegoMediaPlayer!!.playVolume
    }


    fun getAudioMixingPublishVolume(): Int {
        creatZegoMediaPlayer()
        return zegoMediaPlayer!!.publishVolume
    }


    /**
     * Returns the existing sub-channel while it is still initialized; a missing or
     * no-longer-initialized one is replaced by a new ZRtcChannel bound to the current engine. A
     * null or empty ID returns null.
     */
    fun createRtcChannel(channelId: String?): ChannelInfo? {
        ttLog(TAG, "createRtcChannel")
        if (TextUtils.isEmpty(channelId)) {
            return null
        }
        var channel = rtcChannels[channelId]
        if (channel == null || !channel.isInitialized) {
            channel = ZRtcChannel(ZRtcEngine, channelId!!)
            rtcChannels[channelId] = channel
        }
        return channel
    }


    /**
     * Destroys the channel but leaves its entry in rtcChannels; that entry is replaced or dropped
     * only when a lookup finds it not initialized.
     */
    override fun destroyRtcChannel(rtcChannel: Any?) {
        ttLog(TAG, "destroyRtcChannel")
        (rtcChannel as ZRtcChannel?)!!.destroy()
    }


    override fun enableLocalVideo(enabled: Boolean): Int {
        RtcHolder.rtcChannel.v(TAG, "enableLocalVideo :: enabled = $enabled")
        ZRtcEngine?.enableCamera(enabled)
        return 0
    }


    /**
     * Plays a CDN URL under the fixed ID from getPullCdnStreamId, bypassing startPlayingStream and
     * its filters. It needs a room: when the canvas has none, the main channelId is written into
     * the caller's VideoCanvas. The view always uses aspect fit, and hardware decoding is turned
     * on from Android Q.
     */
    override fun bindCdnVideo(cdnUrl: String?, remote: VideoCanvas): Int {
        Logger2.info(TAG, "bindCdnVideo::cdnUrl = $cdnUrl")
        if (TextUtils.isEmpty(cdnUrl)) {
            RtcHolder.rtcChannel.e(TAG, "bindCdnVideo :: cndUrl is empty")
            return -1
        }
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(remote.channelId)) {
            RtcHolder.rtcChannel.e(TAG, "bindCdnVideo :: room not logined")
            return -1
        }

        if (TextUtils.isEmpty(remote.channelId)) {
            remote.channelId = channelId
        }
        val handle = remote.view
        val canvas = ZegoCanvas(handle)
        canvas.viewMode = viewModeTrans(2)

        val cdnConfig = ZegoCDNConfig()
        cdnConfig.url = cdnUrl
        val playerConfig = ZegoPlayerConfig()
        playerConfig.roomID = remote.channelId
        playerConfig.cdnConfig = cdnConfig
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ZRtcEngine?.enableHardwareDecoder(true)
        }
        ZRtcEngine?.startPlayingStream(getPullCdnStreamId(remote.channelId), canvas, playerConfig)
        return 0
    }


    /**
     * Mutes every played stream and records that audio is off; the capture device is left as it
     * is, and enableAudio undoes the mute unless the caller muted playback separately.
     */
    override fun disableAudio(): Int {
        ttLog(TAG, "disableAudio")
        RtcHolder.rtcChannel.v(TAG, "disableAudio ::")
        enableAudio = false

        ZRtcEngine?.muteAllPlayStreamAudio(true)

        apmTrack("/core/rtc/disable_audio")
        return 0
    }


    /**
     * Mutes AUX video and audio without stopping capture or publishing; resumeScreenCapture
     * unmutes them.
     */
    override fun disconnectScreenCapture() {
        ZRtcEngine?.mutePublishStreamVideo(true, ZegoPublishChannel.AUX)
        ZRtcEngine?.mutePublishStreamAudio(true, ZegoPublishChannel.AUX)
    }


    /**
     * Re-applies the saved capture-device choice and unmutes playback only if
     * muteAllRemoteAudioStreams had not asked for mute.
     */
    override fun enableAudio(): Int {
        ttLog(TAG, "enableAudio::enableAudioCaptureDevice::$enableAudioCaptureDevice,muteAllPlayStreamAudio::$muteAllPlayStreamAudio")
        enableAudio = true
        ZRtcEngine?.enableAudioCaptureDevice(enableAudioCaptureDevice)
        if (enableAudioCaptureDevice) {
            RtcHolder.rtcChannel.v(TAG, "enableAudio ::")
        } else {
            RtcHolder.rtcChannel.w(TAG, "enableAudio :: audio is disabled")
        }
        if (!muteAllPlayStreamAudio) {
            ZRtcEngine?.muteAllPlayStreamAudio(false)
        }

        apmTrack("/core/rtc/enable_audio")
        return 0
    }


    /**
     * The choice is stored first so enableAudio can apply it later; while audio is disabled
     * nothing reaches the engine.
     */
    fun enableLocalAudio(enabled: Boolean): Int {
        ttLog(TAG, "enableLocalAudio::enabled:$enabled,enableAudio:$enableAudio")
        enableAudioCaptureDevice = enabled
        if (!enableAudio) {
            RtcHolder.rtcChannel.w(TAG, "enableLocalAudio :: audio is disabled ")
            return 0
        }
        RtcHolder.rtcChannel.v(TAG, "enableLocalAudio :: enabled = $enabled")
        ZRtcEngine?.enableAudioCaptureDevice(enabled)
        return 0
    }


    /**
     * interval becomes the monitor period in milliseconds and report_vad turns voice detection on;
     * results arrive through onCapturedSoundLevelInfoUpdate and onRemoteSoundLevelInfoUpdate.
     */
    override fun enableAudioVolumeIndication(interval: Int, smooth: Int, report_vad: Boolean): Int {
        if (ZRtcEngine != null) {
            ttLog(TAG, "enableAudioVolumeIndication::channelId::$channelId")
            val soundLevelConfig = ZegoSoundLevelConfig()
            soundLevelConfig.millisecond = interval
            soundLevelConfig.enableVAD = report_vad
            ZRtcEngine?.startSoundLevelMonitor(soundLevelConfig)
        }
        return 0
    }


    fun enableInEarMonitoring(enabled: Boolean): Int {
        ZRtcEngine?.enableHeadphoneMonitor(enabled)
        return 0
    }


    /**
     * Passing a null watermark removes the current one.
     */
    fun clearVideoWatermarks(): Int {
        ZRtcEngine?.setPublishWatermark(null, false)
        return 0
    }


    // 渲染模式 2 对应等比适应，其余为等比填充
    private fun viewModeTrans(renderMode: Int?): ZegoViewMode {
        // null and every value other than 2 give ASPECT_FILL.
        return when (renderMode) {
            2 -> ZegoViewMode.ASPECT_FIT
            else -> ZegoViewMode.ASPECT_FILL
        }
    }


    /**
     * Order matters: resetZegoParams runs while the engine exists and while channelId and userId
     * are still set, then sub-channels, roles and the players are torn down, the handler and
     * listener references are cleared so late callbacks are not forwarded, and only then is the
     * engine destroyed and dropped.
     */
    override fun destroy() {
        RtcHolder.rtcChannel.v(TAG, "destroy ::")
        ttLog(TAG, "destroy")

        resetZegoParams()
        //退出rtc房间
        releaseRtcChannel()
        //角色默认值
        currentRole = AudienceRole.AUDIENCE.value
        fleetCurrentRole = currentRole
        currentKtvRole = MicRole.AUDIENCE_OFF_MIC.value
        //销毁媒体播放器和音效播放器
        ZRtcEngine?.destroyMediaPlayer(zegoMediaPlayer)
        ZRtcEngine?.destroyAudioEffectPlayer(zegoAudioEffectPlayer)
        //取消RTC监听
        zrtcEventHandler = null
        enableAudioCaptureDevice = true
        muteAllPlayStreamAudio = false
        enableAudio = true
        //禁用反馈
        IRtcEventHandler = null
        //清空数据
        currentPlayStreamMap.clear()
        channelCanvasHashMaps.clear()
        // No completion callback is passed.
        ZegoExpressEngine.destroyEngine(null)
        ZRtcEngine = null

        apmTrack("/core/rtc/destroy")
    }


    /**
     * 0 when no engine exists.
     */
    override fun getCameraMaxZoomFactor(): Float {
        return ZRtcEngine?.cameraMaxZoomFactor ?: 0f
    }


    override fun getConnectionState(): Int {
        return -1
    }


    fun getEnableL3(): Boolean {
        return enableL3
    }


    override fun getErrorDesc(errno: Int): String? {
        return ""
    }


    override fun getFleetChannelId(): String? {
        return fleetChannelId
    }


    override fun getNativeHandle(): Long {
        return -1L
    }


    override fun getParameter(parameter: String?, args: String?): String? {
        return ""
    }


    /**
     * A plain view, not bound to the engine.
     */
    override fun getRenderSurfaceView(context: Context): SurfaceView {
        return SurfaceView(context)
    }


    override fun getRenderTextureView(context: Context): TextureView {
        return TextureView(context)
    }


    override fun getRtcType(): RtcType {
        return RtcType.ZEGO
    }


    override fun getSdkVersion(): String {
        return ZegoExpressEngine.getVersion()
    }


    fun getStreamID(channelId: String?, userId: Int): String {
        // Only the exact prefix "CydaNix" gives the form "CydaNix_<channel>_<uid>"; any other
        // prefix, or none, gives "<channel>_DaltaVia_<uid>", e.g. channel "r1", uid 7 gives
        // "r1_DaltaVia_7".
        if (!mPrefix.isNullish() && "CydaNix" == mPrefix) {
            return "CydaNix_${channelId}_$userId"
        }
        return "${channelId}_DaltaVia_$userId"
    }


    override fun getUserInfoByUid(uid: Int, userInfo: UserInfo?): Int {
        return -1
    }


    override fun getUserInfoByUserAccount(userAccount: String?, userInfo: UserInfo?): Int {
        return -1
    }


    override fun isCameraAutoFocusFaceModeSupported(): Boolean {
        return false
    }


    override fun isCameraExposurePositionSupported(): Boolean {
        return false
    }


    override fun isCameraFocusSupported(): Boolean {
        return false
    }


    override fun isCameraTorchSupported(): Boolean {
        return false
    }


    override fun isCameraZoomSupported(): Boolean {
        return false
    }


    /**
     * Compares the current audio route with SPEAKER; false when no engine exists.
     */
    override fun isSpeakerphoneEnabled(): Boolean {
        return ZRtcEngine?.audioRouteType == ZegoAudioRoute.SPEAKER
    }


    override fun isTextureEncodeSupported(): Boolean {
        return false
    }


    /**
     * Joining the channel already joined returns -1 and changes nothing. Otherwise every other
     * recorded room is logged out, the IDs are stored before loginRoom because publishing and
     * stream IDs use them, and publishing for currentRole starts at once without waiting for the
     * login callback. Returns 0 once the login has been requested; cb later receives the login
     * error code.
     */
    override fun joinChannel(
        token: String?,
        channelName: String?,
        optionalInfo: String?,
        optionalUid: Int,
        liveId: Int?,
        prefix: String?,
        cb: ((errorCode: Int, result: Any?) -> Unit)?
    ): Int {
        ttLog(TAG, "joinChannel::channelId::$channelName，userId:$optionalUid")
        return if (!channelId.isNullOrEmpty() && channelId == channelName) {
            ttLog(TAG, "joinChannel::channelId::$channelName，userId:$optionalUid，already join channel $channelId")
            -1
        } else {

            logoutAllOldRooms(channelName)

            // The fleet room is logged out only when no main room is joined and it differs from
            // the room being joined.
            if (channelId.isNullOrEmpty() && !fleetChannelId.isNullOrEmpty() && channelName != fleetChannelId) {
                ZRtcEngine?.logoutRoom(fleetChannelId) { errorCode, json ->
                    Logger2.info(TAG, "joinChannel::errorCode:$errorCode,json:$json")
                }
                fleetChannelId = null
            }

            // mPrefix and userId are shared with the fleet room, so this join overwrites any
            // values joinFleetChannel set.
            this.channelId = channelName
            this.mLiveId = liveId
            this.mPrefix = prefix
            this.userId = optionalUid
            this.mToken = token

            val zegoRoomConfig = ZegoRoomConfig()
            zegoRoomConfig.token = token
            // On a successful login the stored bitrate and the scene's device mode are applied
            // again; cb gets the code whether the login succeeded or not.
            ZRtcEngine?.loginRoom(channelName, ZegoUser(userId.toString()), zegoRoomConfig) { errorCode, json ->
                Logger2.info(TAG, "rejoinRoom::errorCode:$errorCode,json:$json")
                if (errorCode == 0) {
                    // 登录成功
                    resetBitrate()
                    setAudioDeviceModeWithScene()
                }
                cb?.invoke(errorCode, null)
            }
            // Recorded right away, before the callback, so a later logoutAllOldRooms includes the
            // room even if its login fails.
            loginRoomSet.add(channelName)
            ZRtcEngine?.useFrontCamera(true)
            RtcHolder.rtcChannel.v(
                TAG,
                "jonChannel :: loginRoom : channelName = $channelName, uid = $optionalUid"
            )
            // Uses the non-KTV role rules even in KTV mode; KTV publishing starts through
            // setKtvRole.
            startOrStopPublishStreamByRole(currentRole)
            0
        }
    }


    override fun joinChannelWithUserAccount(token: String?, channelName: String?, userAccount: String?): Int {
        return -1
    }


    /**
     * Logs into a second room with the token from the last joinChannel and publishes on AUX
     * according to fleetCurrentRole. It overwrites the shared mPrefix and userId and is not added
     * to loginRoomSet, so only leaveFleetChannel, or a joinChannel made while no main room is
     * joined, logs it out. Returns 0 once the login has been requested.
     */
    override fun joinFleetChannel(
        fleetChannelId: String?,
        userId: Int,
        mPrefix: String?,
        callback: ((errorCode: Int, result: Any?) -> Unit)?
    ): Int {
        Logger2.info(TAG, "joinFleetChannel::channelId::$fleetChannelId，userId:$userId")
        ttLog(TAG, "joinFleetChannel::channelId::$fleetChannelId，userId:$userId")
        this.fleetChannelId = fleetChannelId
        this.mPrefix = mPrefix
        this.userId = userId
        val zegoRoomConfig = ZegoRoomConfig()
        zegoRoomConfig.token = mToken
        ZRtcEngine?.loginRoom(fleetChannelId, ZegoUser(this.userId.toString()), zegoRoomConfig) { errorCode, json ->
            Logger2.info(TAG, "joinFleetChannel::errorCode:$errorCode,json:$json")
            callback?.invoke(errorCode, null)
        }
        RtcHolder.rtcChannel
            .v(
                TAG,
                "joinFleetChannel :: loginRoom : channelName = $fleetChannelId, uid = $userId"
            )
        startOrStopPublishStreamByFleetRole(fleetCurrentRole)
        return 0
    }


    /**
     * Does nothing without a fleet room; otherwise requests logout and clears fleetChannelId at
     * once, before the callback, which only logs.
     */
    override fun leaveFleetChannel(): Int {
        ttLog(TAG, "leaveFleetChannel::channelId::$fleetChannelId")
        return if (fleetChannelId.isNullOrEmpty()) {
            0
        } else {
            RtcHolder.rtcChannel.v(TAG, "leaveFleetChannel :: logoutRoom")
            apmTrack(
                "/core/rtc/logout_room"
            )
            ZRtcEngine?.logoutRoom(fleetChannelId) { errorCode, result ->
                ttLog(TAG, "leaveFleetChannel::result:$result")
                Logger2.info(TAG, "leaveFleetChannel::errorCode:$errorCode")
            }
            fleetChannelId = null
            0
        }
    }


    /**
     * Order matters: the experimental latency setting is reset and AUX unmuted, screen sharing is
     * stopped if active, every recorded room is logged out and resetZegoParams clears IDs and
     * lists; only then are the mode flags cleared, so the final device-mode call sees no mode and
     * picks GENERAL3. The fleet room is not in loginRoomSet and stays logged in.
     */
    override fun leaveChannel(): Int {
        ttLog(TAG, "leaveChannel::channelId::$channelId")
        RtcHolder.rtcChannel.v(
            TAG,
            "leaveChannel :: logoutRoom::audio_bitrate:${ZRtcEngine?.audioConfig?.bitrate}"
        )
        RtcHolder.rtcChannel.v(TAG, "leaveChannel :: logoutRoom")
        apmTrack(
            "/core/rtc/logout_room"
        )

        normalConfig()

        resetAuxVideoAndAudio()

        if (mIsShareScreenMode) {
            stopScreenCapture()
        }

        logoutAllOldRooms()

        resetZegoParams()

        isPkMode = false

        isGameMode = false

        isKtvMode = false

        mIsShareScreenMode = false

        setAudioDeviceModeWithScene()

        return 0
    }


    /**
     * The argument must be a ZRtcChannel; any other value makes the cast throw.
     */
    override fun leaveRtcChannel(channel: Any?) {
        ttLog(TAG, "leaveRtcChannel")
        (channel as ZRtcChannel).leaveChannel()
    }


    /**
     * The value is stored even while audio is disabled, so enableAudio can honour it later.
     */
    override fun muteAllRemoteAudioStreams(muted: Boolean): Int {
        ttLog(TAG, "muteAllRemoteAudioStreams::muted:$muted::channelId::$channelId")
        muteAllPlayStreamAudio = muted
        if (!enableAudio) {
            return 0
        }
        ZRtcEngine?.muteAllPlayStreamAudio(muted)
        return 0
    }


    override fun muteAllRemoteVideoStreams(muted: Boolean): Int {
        ZRtcEngine?.muteAllPlayStreamVideo(muted)
        return 0
    }


    /**
     * Mutes the microphone and, in KTV mode, also the AUX publish audio; returns 0 even when no
     * engine exists.
     */
    override fun muteLocalAudioStream(muted: Boolean): Int {
        return ZRtcEngine?.run {
            ttLog(TAG, "muteLocalAudioStream::muted:$muted::channelId::$channelId")
            muteMicrophone(muted)
            if (isKtvMode) {
                mutePublishStreamAudio(muted, ZegoPublishChannel.AUX)
            }
            0
        } ?: 0
    }


    override fun muteLocalVideoStream(muted: Boolean): Int {
        ZRtcEngine?.mutePublishStreamVideo(muted)
        return 0
    }


    /**
     * Targets the plain stream ID for uid in the main channel, so KTV or screen-share streams with
     * a suffix are not affected.
     */
    override fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        return ZRtcEngine?.run {
            ttLog(TAG, "muteRemoteAudioStream::muted:$muted::channelId::$channelId")
            mutePlayStreamAudio(getStreamID(channelId, uid), muted)
            0
        } ?: 0
    }


    /**
     * Same stream-ID rule as muteRemoteAudioStream, for video.
     */
    override fun muteRemoteVideoStream(uid: Int, muted: Boolean): Int {
        return ZRtcEngine?.run {
            mutePlayStreamVideo(getStreamID(channelId, uid), muted)
            0
        } ?: 0
    }


    override fun pauseAudio(): Int {
        return -1
    }


    /**
     * Creates the player if needed, so pausing before any music pauses an idle player.
     */
    override fun pauseAudioMixing(): Int {
        ttLog(TAG, "pauseAudioMixing:::channelId::$channelId")
        creatZegoMediaPlayer()
        zegoMediaPlayer!!.pause()
        return 0
    }


    /**
     * The effect player is created on first use. playCount is loopCount + 1, e.g. 0 plays once and
     * 2 plays three times. A path starting with "/assets/" has those eight characters removed, the
     * asset is copied to a file and that file is played; if the copy returns null the original
     * path is used. filePath must not be null.
     */
    override fun playEffect(
        soundId: Int,
        filePath: String?,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean
    ): Int {
        if (zegoAudioEffectPlayer == null) {
            zegoAudioEffectPlayer = ZRtcEngine?.createAudioEffectPlayer()
        }
        val config = ZegoAudioEffectPlayConfig()
        config.isPublishOut = publish
        config.playCount = loopCount + 1
        var path = filePath!!
        if (path.startsWith("/assets/")) {
            path = AssetCopier.copyAssetToFile(Globals.AppContext.getContext(), path.substring(8)) ?: path
        }
        zegoAudioEffectPlayer!!.start(soundId, path, config)
        return 0
    }


    override fun pullPlaybackAudioFrame(data: ByteArray?, lengthInByte: Int): Int {
        return -1
    }


    override fun pushExternalAudioFrame(data: ByteArray?, timeStamp: Long): Int {
        return -1
    }


    override fun rate(callId: String?, rating: Int, description: String?): Int {
        return -1
    }


    override fun registerAudioFrameObserver(observer: ChannelStateMarker?): Int {
        return -1
    }


    override fun registerLocalUserAccount(appId: String?, userAccount: String?): Int {
        return -1
    }


    override fun registerMediaMetadataObserver(observer: ChannelEventMarker?, type: Int): Int {
        return -1
    }


    override fun removeHandler(handler: RtcEngineEventListener?) {
    }


    override fun removeInjectStreamUrl(url: String?): Int {
        return -1
    }


    /**
     * Returns -1 for an empty URL or one in neither list. A URL in the mix outputs takes the mix
     * removal path even if it is also a relay; the result arrives later through
     * onStreamUnpublished.
     */
    override fun removePublishStreamUrl(url: String?): Int {
        val hasTranscoding = transcodingStreamUrls.contains(url)
        val hasCdn = sourceStreamUrls.contains(url)
        if (url.isNullOrEmpty() || !(hasTranscoding || hasCdn)) {
            return -1
        }
        if (hasTranscoding) {
            removeMixStreamTarget(url)
        } else {
            removePublishTarget(url)
        }
        return 0
    }


    /**
     * Renews the token only for the main room and returns 1.
     */
    override fun renewToken(token: String?): Int {
        ttLog(TAG, "renewToken::channelId::$channelId")
        ZRtcEngine?.renewToken(channelId, token)
        return 1
    }


    override fun resumeAudio(): Int {
        return -1
    }


    override fun resumeAudioMixing(): Int {
        ttLog(TAG, "resumeAudioMixing:::channelId::$channelId")
        creatZegoMediaPlayer()
        zegoMediaPlayer!!.resume()
        return 0
    }


    override fun resumeScreenCapture() {
        resetAuxVideoAndAudio()
    }


    /**
     * cmdID is ignored; the bytes go out as SEI on the main publish stream, and on the receiving
     * side onPlayerRecvSEI forwards them as onStreamMessage.
     */
    override fun sendStreamMessage(cmdID: Int, data: ByteArray?): Int {
        ZRtcEngine?.sendSEI(data)
        return 0
    }


    /**
     * Stored only; it takes effect at the next login, setDefaultConfig or enableCustomAudioIO
     * call.
     */
    fun setAudioBitrate(audioBitrate: Int) {
        this.audioBitrate = audioBitrate
    }


    /**
     * Seeks the player; the completion goes to zrtcEventHandler, whose onSeekToTimeCallback does
     * nothing.
     */
    override fun setAudioMixingPosition(pos: Int): Int {
        creatZegoMediaPlayer()
        zegoMediaPlayer!!.seekTo(pos.toLong(), zrtcEventHandler)
        return 0
    }


    /**
     * Maps profile 0–5 to a channel count and bitrate, e.g. 3 gives stereo at 80 and 1 mono at 18;
     * any other profile returns -1 and changes nothing. scenario is only logged. The fresh config
     * is set through the call without a channel argument, replacing the preset enableCustomAudioIO
     * had set there.
     */
    override fun setAudioProfile(profile: Int, scenario: Int): Int {
        ttLog(TAG, "setAudioProfile::profile:$profile,scenario:$scenario,channelId::$channelId")
        RtcHolder.rtcChannel.v(TAG, "setAudioProfile :: profile = $profile, scenario = $scenario")
        val channel: ZegoAudioChannel
        val bitrate: Int
        when (profile) {
            0 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 64
            }
            1 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 18
            }
            2 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 64
            }
            3 -> {
                channel = ZegoAudioChannel.STEREO
                bitrate = 80
            }
            4 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 96
            }
            5 -> {
                channel = ZegoAudioChannel.STEREO
                bitrate = 128
            }
            else -> {
                return -1
            }
        }
        val audioConfig = ZegoAudioConfig()
        audioConfig.bitrate = bitrate
        audioConfig.channel = channel
        audioConfig.codecID = ZegoAudioCodecID.LOW3
        ZRtcEngine?.setAudioConfig(audioConfig)
        return 0
    }

    fun setEnableL3(enableL3: Boolean) {
        this.enableL3 = enableL3
    }




    /**
     * SUCCESS reports true with the file path, while RECORDING, NO_RECORD and a null state all
     * report false with an empty path, so the callback also fires with false when recording
     * starts. Each call installs a new handler.
     */
    override fun setAudioRecordCallback(callback: (Boolean, String) -> Unit) {
        ZRtcEngine?.setDataRecordEventHandler(object : IZegoDataRecordEventHandler() {
            override fun onCapturedDataRecordStateUpdate(
                state: ZegoDataRecordState?, index: Int,
                config: ZegoDataRecordConfig?, channel: ZegoPublishChannel?
            ) {
                super.onCapturedDataRecordStateUpdate(state, index, config, channel)
                ttLog(TAG, "setAudioRecordCallback:::channelId::$channelId,state = $state")
                when (state) {
                    ZegoDataRecordState.SUCCESS -> {
                        Logger2.info(TAG, "ZegoDataRecordState.SUCCESS")
                        callback.invoke(true, config?.filePath ?: "")
                        return
                    }
                    ZegoDataRecordState.RECORDING, ZegoDataRecordState.NO_RECORD -> {
                        Logger2.info(TAG, "ZegoDataRecordState.NO_RECORD")
                        callback.invoke(false, "")
                        return
                    }
                    null -> {
                        Logger2.info(TAG, "ZegoDataRecordState null")
                        callback.invoke(false, "")
                        return
                    }
                }
            }
        })
    }


    override fun setBeautyEffectOptions(
        enabled: Boolean,
        options: BeautyOptions?
    ): Int {
        return -1
    }


    override fun setCameraAutoFocusFaceModeEnabled(enabled: Boolean): Int {
        return -1
    }



    override fun setCameraCapturerConfiguration(config: CameraCapturerConfiguration?): Int {
        return -1

    }


    override fun setCameraExposurePosition(positionXinView: Float, positionYinView: Float): Int {
        return -1

    }


    override fun setCameraFocusPositionInPreview(positionX: Float, positionY: Float): Int {
        return -1

    }


    override fun setCameraTorchOn(isOn: Boolean): Int {
        return -1
    }


    override fun setCameraZoomFactor(factor: Float): Int {
        ZRtcEngine?.setCameraZoomFactor(factor)
        return 0
    }


    override fun setChannelProfile(profile: Int): Int {
        return 0
    }



    /**
     * Stores the new role even when no room is joined, so joinChannel later publishes with it.
     * With a room and a positive userId it starts or stops main publishing, replays all announced
     * streams under the new role's rules, then notifies the listener and APM. An unchanged role
     * returns 0 at once with no notification.
     */
    override fun setClientRole(role: Int): Int {
        RtcHolder.rtcChannel.v(TAG, "setClientRole :: role = $role")

        if (role == currentRole) {
            return 0
        }

        val oldRole = currentRole
        currentRole = role

        ttLog(
            TAG,
            "setClientRole::channelId:$channelId,userId:$userId,role:$role,oldRole:$oldRole"
        )

        // resetZegoParams sets userId to 0, so a non-positive ID means no joined room.
        if (TextUtils.isEmpty(channelId) || userId <= 0) {
            return 0
        }

        startOrStopPublishStreamByRole(role)
        startPlayingExistStreamsByRole(role)


        /**
         * 角色变化回调
         *
         * @param oldRole 变化前的角色
         * @param newRole 变化后的角色
         */
        IRtcEventHandler?.onClientRoleChanged(oldRole, role)


        /**
         * 上报 apm 日志
         */
        apmTrack("/core/rtc/change_role", params = { it["options"] = "oldRole:$oldRole" })
        return 0
    }



    override fun setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker: Boolean): Int {
        return -1
    }


    /**
     * Applies the stored audioBitrate to the main channel's audio config again (after a room
     * login).
     */
    private fun resetBitrate() {
        // Reads back the main channel's current config and changes only its bitrate, keeping the
        // channel count and codec already set; returns when no engine exists.
        val config = ZRtcEngine?.audioConfig ?: return
        config.bitrate = audioBitrate
        ZRtcEngine?.setAudioConfig(config)
    }

    /**
     * Applies mono LOW3 at audioBitrate, the scene's device mode, the non-KTV experimental setting
     * and basic traffic control; in init, enableCustomAudioIO runs right after and replaces this
     * main-channel audio config.
     */
    fun setDefaultConfig() {
        val config = ZegoAudioConfig()

        config.bitrate = audioBitrate
        Logger2.info(TAG, "setDefaultConfig :: audio_bitrate = ${config.bitrate}")

        config.channel = ZegoAudioChannel.MONO

        config.codecID = ZegoAudioCodecID.LOW3
        ZRtcEngine?.setAudioConfig(config)

        // 根据场景配置音频设备模式
        setAudioDeviceModeWithScene()

        // 普通模式参数设置
        normalConfig()

        // 开启 Basic 流量控制属性
        ZRtcEngine?.enableTrafficControl(
            true,
            ZegoTrafficControlProperty.BASIC.value()
        )

    }


    override fun setDefaultMuteAllRemoteAudioStreams(muted: Boolean): Int {
        return -1
    }


    override fun setDefaultMuteAllRemoteVideoStreams(muted: Boolean): Int {
        return -1
    }


    /**
     * Routes audio to the speaker when enabled and away from it otherwise; isSpeakerphoneEnabled
     * reads the resulting route.
     */
    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        ZRtcEngine?.setAudioRouteToSpeaker(enabled)
        return 0
    }


    override fun setEncryptionMode(encryptionMode: String?): Int {
        return -1
    }


    override fun setEncryptionSecret(secret: String?): Int {
        return -1
    }


    override fun setExternalAudioSink(enabled: Boolean, sampleRate: Int, channels: Int): Int {
        return -1

    }


    override fun setExternalAudioSource(enabled: Boolean, sampleRate: Int, channels: Int): Int {
        return -1
    }


    override fun setExternalVideoSource(enabled: Boolean, useTexture: Boolean, pushMode: Boolean) {

    }


    /**
     * Fleet-room counterpart of setClientRole: same early return for an unchanged role, and no
     * stream work without a fleet room and a positive userId. It publishes or stops on AUX only,
     * replays streams of every announced room with the fleet role, and reports through the same
     * onClientRoleChanged callback as the main role.
     */
    override fun setFleetClientRole(fleetCurrentRole: Int) {

        RtcHolder.rtcChannel.v(TAG, "setClientRole :: role = $fleetCurrentRole")

        if (fleetCurrentRole == this.fleetCurrentRole) {
            return
        }

        val oldRole = this.fleetCurrentRole
        this.fleetCurrentRole = fleetCurrentRole

        ttLog(
            TAG,
            "setFleetClientRole::channelId:$fleetChannelId,userId:$userId,role:$fleetCurrentRole,oldRole:$oldRole"
        )

        if (TextUtils.isEmpty(fleetChannelId) || userId <= 0) {
            return
        }

        startOrStopPublishStreamByFleetRole(fleetCurrentRole)
        startPlayingExistStreamsByRole(fleetCurrentRole)

        /**
         * 角色变化回调
         *
         * @param oldRole 变化前的角色
         * @param newRole 变化后的角色
         */
        IRtcEventHandler?.onClientRoleChanged(oldRole, fleetCurrentRole)

        /**
         * 上报 apm 日志
         */
        apmTrack("/core/rtc/change_role", params = { it["options"] = "oldRole:$oldRole" })

    }


    /**
     * Ignores repeats; a change re-evaluates the audio device mode, where game mode has top
     * priority.
     */
    override fun setGameMode(isGameMode: Boolean) {
        if (this.isGameMode == isGameMode) {
            return
        }
        this.isGameMode = isGameMode

        setAudioDeviceModeWithScene()
    }


    override fun setHighQualityAudioParameters(fullband: Boolean, stereo: Boolean, fullBitrate: Boolean): Int {
        return -1
    }


    /**
     * Uses the same linear-to-engine mapping as the other volume calls.
     */
    override fun setInEarMonitoringVolume(volume: Int): Int {
        ZRtcEngine?.setHeadphoneMonitorVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }


    /**
     * Repeats are ignored. The flag is set before enableCustomAudioIO so the KTV bitrates apply.
     * KTV mode uses soft echo cancellation, no automatic gain, the latency setting on, custom AUX
     * audio and PCM forwarding; leaving it uses aggressive echo cancellation, automatic gain, the
     * latency setting off, the default AUX source and no forwarding. Noise suppression is on at
     * MEDIUM either way, and publishing and the device mode are not changed here.
     */
    override fun setKtvMode(isKtvMode: Boolean) {
        if (this.isKtvMode == isKtvMode) {
            return
        }

        this.isKtvMode = isKtvMode
        ZRtcEngine?.enableAEC(true)

        if (isKtvMode) {
            // 设置回声消除模式
            ZRtcEngine?.setAECMode(ZegoAECMode.SOFT)

            // 关闭自动增益
            ZRtcEngine?.enableAGC(false)
            // K 歌场景配置
            ktvConfig()
            // 开启自定义音频 IO
            enableCustomAudioIO(true)
            mCanPCMData = true
        } else {
            // 设置回声消除模式
            ZRtcEngine?.setAECMode(ZegoAECMode.AGGRESSIVE)
            // 开启自动增益
            ZRtcEngine?.enableAGC(true)
            // 普通场景配置
            normalConfig()
            // 关闭自定义音频 IO
            enableCustomAudioIO(false)
            mCanPCMData = false
        }

        // 开启噪声抑制
        ZRtcEngine?.enableANS(true)
        // 设置噪声抑制模式
        ZRtcEngine?.setANSMode(ZegoANSMode.MEDIUM)

        ttLog(TAG, "setKtvMode::channelId::$channelId,isKtvMode::${this.isKtvMode}")
    }



    /**
     * KTV counterpart of setClientRole: the role is stored even without a room, and with a room
     * and a positive userId the publish set is rebuilt for the role, every announced stream is
     * re-evaluated, then the listener gets onClientKtvRoleChanged. An unchanged role returns 0
     * with no work.
     */
    override fun setKtvRole(role: Int): Int {
        RtcHolder.rtcChannel.v(TAG, "setKtvRole :: role = $role")

        if (role == currentKtvRole) {
            return 0
        }

        val oldRole = currentKtvRole
        currentKtvRole = role

        ttLog(
            TAG,
            "setKtvRole::channelId::$channelId,role::$role,oldRole::$oldRole,userId::$userId"
        )

        if (TextUtils.isEmpty(channelId) || userId <= 0) {
            return 0
        }

        startOrStopPublishStreamByKtvRole(role)
        startOrStopPlayingExistStreamsByKtvRole(role)


        /**
         * KTV 角色变化回调
         *
         * @param oldRole 变化前的角色
         * @param newRole 变化后的角色
         */
        IRtcEventHandler?.onClientKtvRoleChanged(oldRole, role)


        /**
         * 上报 apm 日志
         */
        apmTrack("/core/rtc/ktv", "setKtvRole")

        return 0
    }


    /**
     * Only re-sends the existing mix outputs when there are any; returns 0 either way.
     */
    override fun setLiveTranscoding(transcoding: TranscodingModels?): Int {
        if (transcodingStreamUrls.isNotEmpty()) {
            updateMixStream()
        }
        return 0
    }


    override fun setLocalPublishFallbackOption(option: Int): Int {
        return -1
    }


    override fun setLocalRenderMode(mode: Int): Int {
        return -1
    }


    /**
     * Mode 1 mirrors the preview only; every other value turns mirroring off.
     */
    override fun setLocalVideoMirrorMode(mode: Int): Int {
        RtcHolder.rtcChannel.v(TAG, "setLocalVideoMirrorMode :: mode = $mode")

        ZRtcEngine?.setVideoMirrorMode(
            if (mode == 1) {
                ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR
            } else {
                ZegoVideoMirrorMode.NO_MIRROR
            }
        )
        return 0
    }


    override fun setLocalVideoRenderer(render: VideoRenderer?): Int {
        return -1
    }


    override fun setLocalVoiceChanger(voiceChanger: Int): Int {
        return -1
    }


    override fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
        return -1
    }


    override fun setLocalVoicePitch(pitch: Double): Int {
        return -1
    }


    override fun setLocalVoiceReverb(reverbKey: Int, value: Int): Int {
        return -1
    }


    /**
     * Only 1, 5, 6 and 7 pick a preset; every other value, including 0, turns reverb off; always
     * returns 0.
     */
    override fun setLocalVoiceReverbPreset(preset: Int): Int {
        val reverbPreset = when (preset) {
            1 -> ZegoReverbPreset.POPULAR
            5 -> ZegoReverbPreset.VOCAL_CONCERT
            6 -> ZegoReverbPreset.KTV
            7 -> ZegoReverbPreset.RECORDING_STUDIO
            else -> ZegoReverbPreset.NONE
        }
        ZRtcEngine?.setReverbPreset(reverbPreset)
        return 0
    }


    /**
     * Builds a config holding only the path, so unlike the two-argument overload used by init it
     * sets no size.
     */
    override fun setLogFile(filePath: String?): Int {
        val config = ZegoLogConfig()
        config.logPath = filePath
        ZegoExpressEngine.setLogConfig(config)
        return 0
    }


    override fun setLogFileSize(fileSizeInKBytes: Int): Int {
        return 0
    }


    override fun setLogFilter(filter: Int): Int {
        return 0
    }


    override fun setMixedAudioFrameParameters(sampleRate: Int, samplesPerCall: Int): Int {
        return -1
    }


    override fun setParameters(parameters: String?): Int {
        return -1
    }


    /**
     * Repeats are ignored. Outside KTV mode every announced stream is replayed for currentRole,
     * because the PK flag changes startPlayingStream's channel filter: entering PK plays streams
     * from other channels and leaving it stops them.
     */
    override fun setPkMode(isPkMode: Boolean) {
        if (this.isPkMode == isPkMode) {
            return
        }

        this.isPkMode = isPkMode
        RtcHolder.rtcChannel.d(TAG, "setPkMode :: isPkMode = $isPkMode")

        ttLog(TAG, "setPkMode:: isPkMode:$isPkMode")

        if (!isKtvMode) {
            startPlayingExistStreamsByRole(currentRole)
        }
    }


    override fun setPlaybackAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int {
        return -1
    }


    override fun setRecordingAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int {
        return -1
    }


    override fun setRemoteDefaultVideoStreamType(streamType: Int): Int {
        return -1
    }


    override fun setRemoteRenderMode(uid: Int, mode: Int): Int {
        return -1
    }


    override fun setRemoteSubscribeFallbackOption(option: Int): Int {
        return -1
    }


    /**
     * Only priority 50 acts, focusing playback on the uid's plain main-channel stream; other
     * values neither set nor clear a focus.
     */
    override fun setRemoteUserPriority(uid: Int, userPriority: Int): Int {
        // 设置优先播放
        if (userPriority == 50) {
            ZRtcEngine?.setPlayStreamFocusOn(getStreamID(channelId, uid))
        }
        return 0
    }


    override fun setRemoteVideoRenderer(uid: Int, render: VideoRenderer?): Int {
        return -1
    }


    override fun setRemoteVideoStreamType(uid: Int, streamType: Int): Int {
        return -1
    }


    override fun setRemoteVoicePosition(uid: Int, pan: Double, gain: Double): Int {
        return -1
    }


    /**
     * Prepares AUX for screen sharing: enableCustomAudioIO(false) turns off both cameras and sets
     * the default AUX audio source, which is then replaced by screen-capture audio, along with
     * screen-capture video. Hardware encoding and decoding are enabled, and AUX is configured for
     * 720 by 1280 at 25 fps and bitrate 2500, with traffic control not going below 15 fps.
     */
    override fun setScreenCaptureSource() {
        Logger2.info(TAG, "setScreenCaptureSource :: ")

        enableCustomAudioIO(false)

        ZRtcEngine?.enableHardwareEncoder(true)
        ZRtcEngine?.enableHardwareDecoder(true)

        ZRtcEngine?.setVideoSource(ZegoVideoSourceType.SCREEN_CAPTURE, ZegoPublishChannel.AUX)
        ZRtcEngine?.setAudioSource(ZegoAudioSourceType.SCREEN_CAPTURE, ZegoPublishChannel.AUX)
        val config = ZegoVideoConfig()
        config.encodeWidth = 720
        config.encodeHeight = 1280
        config.captureWidth = 720
        config.captureHeight = 1280
        config.fps = 25
        config.bitrate = 2500
        ZRtcEngine?.setVideoConfig(config, ZegoPublishChannel.AUX)
        ZRtcEngine?.setMinVideoFpsForTrafficControl(15, ZegoPublishChannel.AUX)
    }


    /**
     * Uses the same size for capture and encoding and applies it through the call without a
     * channel argument; a null config returns -1.
     */
    override fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration?): Int {
        if (config == null) {
            RtcHolder.rtcChannel.w(TAG, "setVideoEncoderConfiguration :: config is null")
            return -1
        }
        val zegoConfig = ZegoVideoConfig()
        zegoConfig.captureWidth = config.dimensions.width
        zegoConfig.encodeWidth = config.dimensions.width
        zegoConfig.captureHeight = config.dimensions.height
        zegoConfig.encodeHeight = config.dimensions.height
        zegoConfig.bitrate = config.bitrate
        zegoConfig.fps = config.frameRate
        ZRtcEngine?.setVideoConfig(zegoConfig)

        RtcHolder.rtcChannel.v(
            TAG,
            "setVideoEncoderConfiguration :: size = ${config.dimensions.width} x ${config.dimensions.height}, frameRate = ${config.frameRate}, bitrate = ${config.bitrate}"
        )

        return 0
    }



    override fun setVideoSource(source: VideoSource?): Int {
        RtcHolder.rtcChannel.w(TAG, "setVideoSource :: This method is deprecated after removing Agora SDK, use enableCustomVideoCapture instead")
        return -1
    }


    /**
     * Previews the AUX channel in aspect-fit mode, showing the screen-capture source set up for
     * AUX.
     */
    override fun setupLocalShareScreenPreview(local: VideoCanvas): Int {
        Logger2.info(TAG, "setupLocalShareScreenPreview ::")
        val canvas = ZegoCanvas(local.view)
        canvas.viewMode = viewModeTrans(2)
        ZRtcEngine?.startPreview(canvas, ZegoPublishChannel.AUX)
        return 0
    }


    /**
     * Previews MAIN with the canvas's render mode (2 fits, anything else fills).
     */
    override fun setupLocalVideo(local: VideoCanvas): Int {
        val canvas = ZegoCanvas(local.view)
        canvas.viewMode = viewModeTrans(local.renderMode)
        ZRtcEngine?.startPreview(canvas)
        return 0
    }




    /**
     * Needs a room from either the canvas or the main channel, and writes the main channelId into
     * the caller's canvas when it has none. The canvas is stored under room and uid so that a
     * stream announced later is played into it; if the stream is already announced it is played
     * now, still subject to startPlayingStream's filter.
     */
    override fun setupRemoteVideo(remote: VideoCanvas): Int {
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(remote.channelId)) {
            RtcHolder.rtcChannel.e(TAG, "setupRemoteVideo :: room not logined")
            return -1
        }
        if (TextUtils.isEmpty(remote.channelId)) {
            remote.channelId = channelId
        }
        val canvas = ZegoCanvas(remote.view)
        canvas.viewMode = viewModeTrans(remote.renderMode)
        var canvasMap = channelCanvasHashMaps[remote.channelId]
        if (canvasMap == null) {
            canvasMap = HashMap()
            channelCanvasHashMaps[remote.channelId] = canvasMap
            RtcHolder.rtcChannel.v(TAG, "setupRemoteVideo :: save canvas, uid = ${remote.uid}")
        }
        canvasMap[remote.uid] = canvas
        val streamID = getStreamID(remote.channelId, remote.uid)
        // Only start playing once the remote stream has been announced
        if (isContainPlayStream(streamID)) {
            RtcHolder.rtcChannel.v(
                TAG,
                "setupRemoteVideo :: startPlayingStream : streamId = $streamID, channelId = ${remote.channelId}, canvas = $canvas"
            )
            remote.channelId?.let { roomID ->
                startPlayingStream(streamID, canvas, roomID)
            }
        }
        return 0
    }


    /**
     * Stops the player only when it is playing or paused, then sets options and loads the file
     * from startPos. loopback true keeps the music local by turning the aux mix off; cycle -1
     * repeats, and any other value plays once.
     */
    override fun startAudioMixing(
        filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int, startPos: Int
    ): Int {
        ttLog(TAG, "startAudioMixing:::channelId::$channelId" + ",filePath = $filePath, loopback = $loopback, replace = $replace, cycle = $cycle,startPos=$startPos")
        creatZegoMediaPlayer()

        if (currentPlayerState != ZegoMediaPlayerState.NO_PLAY
            && currentPlayerState != ZegoMediaPlayerState.PLAY_ENDED
        ) {
            zegoMediaPlayer!!.stop()
        }
        zegoMediaPlayer!!.enableAux(!loopback)
        zegoMediaPlayer!!.enableRepeat(cycle == -1)
        zegoMediaPlayer!!.loadResourceWithPosition(filePath, startPos.toLong(), null)

        zegoMediaPlayer!!.start()
        return 0
    }


    /**
     * Same as the overload above but loads from the start of the file.
     */
    override fun startAudioMixing(
        filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int
    ): Int {
        RtcHolder.rtcChannel.v(
            TAG,
            "startAudioMixing :: filePath = $filePath, loopback = $loopback, replace = $replace, cycle = $cycle"
        )

        ttLog(TAG, "startAudioMixing:::channelId::$channelId" + ",filePath = $filePath, loopback = $loopback, replace = $replace, cycle = $cycle")
        creatZegoMediaPlayer()

        if (currentPlayerState != ZegoMediaPlayerState.NO_PLAY
            && currentPlayerState != ZegoMediaPlayerState.PLAY_ENDED
        ) {
            zegoMediaPlayer!!.stop()
        }
        zegoMediaPlayer!!.enableAux(!loopback)
        zegoMediaPlayer!!.enableRepeat(cycle == -1)
        zegoMediaPlayer!!.loadResource(filePath, null)
        zegoMediaPlayer!!.start()

        return 0
    }


    /**
     * Records MAIN's captured audio only, to filePath; completion is reported through the handler
     * installed by setAudioRecordCallback.
     */
    override fun startAudioRecording(filePath: String?, quality: Int): Int {
        ttLog(TAG, "startAudioRecording:::channelId::$channelId" + ",filePath = $filePath, quality = $quality")
        val config = ZegoDataRecordConfig().apply {
            this.filePath = filePath
            recordType = ZegoDataRecordType.ONLY_AUDIO
        }

        ZRtcEngine?.startRecordingCapturedData(config, ZegoPublishChannel.MAIN)

        return 0
    }


    fun startAudioRecording(filePath: String?, sampleRate: Int, quality: Int): Int {
        return startAudioRecording(filePath, quality)
    }


    override fun startChannelMediaRelay(channelMediaRelayConfiguration: ChannelRegistry?): Int {
        return -1
    }


    fun startDumpVideoReceiveTrack(uid: Int): Int {
        return -1
    }


    /**
     * The fleet stream uses AUX so it can run beside the main-room stream on MAIN; its ID comes
     * from fleetChannelId and the shared userId. Any other role stops AUX, which also stops any
     * KTV or screen-share stream on AUX.
     */
    fun startOrStopPublishStreamByFleetRole(role: Int) {
        // Only presenters and mic speakers publish to the fleet room
        if (role == AudienceRole.PRESENT.value
            || role == AudienceRole.MIC_SPEAKER.value
        ) {
            val mConfig = ZegoPublisherConfig().apply {
                roomID = fleetChannelId
            }
            val fleetStreamId = getStreamID(fleetChannelId, userId)

            ZRtcEngine?.startPublishingStream(fleetStreamId, mConfig, ZegoPublishChannel.AUX)
            RtcHolder.rtcChannel.v(
                TAG,
                "startOrStopPublishStreamByFleetRole :: start publishing : streamId = $fleetStreamId, roomId = $fleetChannelId"
            )
            ttLog(
                TAG, "startOrStopPublishStreamByFleetRole" + "::startPublishingStream"
                        + "::role:" + role + ",streamId:" + fleetStreamId + ",roomId:" + channelId
            )
        } else {
            RtcHolder.rtcChannel.v(TAG, "startOrStopPublishStreamByFleetRole :: stop publishing")
            ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.AUX)
            ttLog(
                TAG, "startOrStopPublishStreamByFleetRole" + "::stopPublishingStream"
                        + "::role:" + role + ",roomId:" + fleetChannelId
            )
        }
    }


    /**
     * In screen-share mode the main stream carries the "_screen_share_audio" suffix so it matches
     * the audio input of the share-screen mix. When stopping, the no-argument call is used without
     * a fleet room, and MAIN is named explicitly with one, leaving the fleet stream on AUX
     * running.
     */
    fun startOrStopPublishStreamByRole(role: Int) {
        // Only presenters and mic speakers publish to the main room
        if (role == AudienceRole.PRESENT.value
            || role == AudienceRole.MIC_SPEAKER.value
        ) {
            val mConfig = ZegoPublisherConfig().apply {
                roomID = channelId
            }
            val streamId = if (mIsShareScreenMode) {
                getStreamID(channelId, userId) + SUFFIX_SCREEN_SHARE_AUDIO
            } else {
                getStreamID(channelId, userId)
            }
            ZRtcEngine?.startPublishingStream(streamId, mConfig, ZegoPublishChannel.MAIN)
            RtcHolder.rtcChannel.v(
                TAG,
                "startOrStopPublishStreamByRole :: start publishing : streamId = $streamId, roomId = $channelId"
            )
            ttLog(
                TAG, "startOrStopPublishStreamByRole" + "::startPublishingStream"
                        + "::role:" + role + ",streamId:" + streamId + ",roomId:" + channelId
            )
        } else {
            RtcHolder.rtcChannel.v(TAG, "startOrStopPublishStreamByRole :: stop publishing")
            if (fleetChannelId.isNullish()) {
                ZRtcEngine?.stopPublishingStream()
            } else {
                ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.MAIN)
            }
            ttLog(
                TAG, "startOrStopPublishStreamByRole" + "::stopPublishingStream"
                        + "::role:" + role + ",roomId:" + channelId
            )
        }
    }


    /**
     * Starts the preview without a canvas and returns -1 either way; stopPreview does the same.
     */
    override fun startPreview(): Int {
        ZRtcEngine?.startPreview()
        return -1
    }


    /**
     * Order matters: the share flag and device mode come first, the CDN URL is saved for later mix
     * restarts, capture starts, PCM forwarding stops since AUX now carries screen audio, the AUX
     * camera is re-enabled and AUX unmuted, "_screen_share_video" is published on AUX, MAIN is
     * stopped and republished as "_screen_share_audio", and a portrait mix task starts.
     * onPublisherVideoSizeChanged restarts the mix once the real frame size is known.
     */
    override fun startScreenCapture(
        captureVideo: Boolean,
        captureAudio: Boolean,
        cndUrl: String?
    ) {
        Logger2.info(TAG, "startScreenCapture :: cndurl $cndUrl")

        ttLog(TAG, "startScreenCapture :: ")
        mIsShareScreenMode = true
        setAudioDeviceModeWithScene()

        mShareScreenCdnUrl = cndUrl

        ZegoScreenCaptureConfig().apply {
            this.captureVideo = captureVideo
            this.captureAudio = captureAudio

            ZRtcEngine?.startScreenCapture(this)
        }

        mCanPCMData = false
        val mConfig = ZegoPublisherConfig().apply {
            forceSynchronousNetworkTime = 1
            roomID = channelId
        }
        ZRtcEngine?.enableCamera(true, ZegoPublishChannel.AUX)

        resumeScreenCapture()
        val videoStreamId = getStreamID(channelId, userId) + SUFFIX_SCREEN_SHARE_VIDEO
        //开始视频推流
        ZRtcEngine?.startPublishingStream(videoStreamId, mConfig, ZegoPublishChannel.AUX)

        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.MAIN)

        val mConfig1 = ZegoPublisherConfig().apply {
            forceSynchronousNetworkTime = 1
            roomID = channelId
        }
        val targetRoomID = channelId
        //开始音频推流
        ZRtcEngine?.startPublishingStream(
            getStreamID(
                targetRoomID,
                userId
            ) + SUFFIX_SCREEN_SHARE_AUDIO, mConfig1, ZegoPublishChannel.MAIN
        )
        startShareScreenMixTask(videoStreamId, cndUrl, true)

    }


    /**
     * Creates the player if none exists, then stops it.
     */
    override fun stopAudioMixing(): Int {
        ttLog(TAG, "stopAudioMixing:::channelId::$channelId")
        creatZegoMediaPlayer()
        zegoMediaPlayer?.stop()
        return 0
    }


    /**
     * Stops the MAIN capture recording started by startAudioRecording.
     */
    override fun stopAudioRecording(): Int {
        if (ZRtcEngine != null) {
            ttLog(TAG, "stopAudioRecording::channelId::$channelId")
            ZRtcEngine!!.stopRecordingCapturedData(ZegoPublishChannel.MAIN)
        }
        return 0
    }


    override fun stopChannelMediaRelay(): Int {
        return -1
    }


    fun stopDumpVideoReceiveTrack(): Int {
        return -1
    }


    override fun stopPreview(): Int {
        ZRtcEngine?.stopPreview()
        return -1
    }


    /**
     * Stops the shared-screen CDN stream built from the current channel.
     */
    fun stopPullShareScreenCdn(cdnUrl: String) {
        ZRtcEngine?.stopPlayingStream(getPullCdnStreamId(channelId))
    }


    /**
     * Undoes startScreenCapture: stops both channels, republishes MAIN under the normal ID for
     * currentRole, stops capture, restores PCM forwarding and custom AUX audio (which also turns
     * the cameras off), sets GENERAL3 through the experimental API and stops the share mix task if
     * one exists.
     */
    override fun stopScreenCapture() {
        ttLog(TAG, "stopScreenCapture :: ")
        mIsShareScreenMode = false
        setAudioDeviceModeWithScene()

        ZRtcEngine?.enableCamera(false, ZegoPublishChannel.AUX)

        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.AUX)

        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.MAIN)

        resumePublishStreamByRole()

        ZRtcEngine?.stopScreenCapture()

        mCanPCMData = true
        enableCustomAudioIO(true)
        setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3.value())

        mShareScreenMixerTask?.let { mixTask ->
            ZRtcEngine?.stopMixerTask(mixTask) { code ->
                RtcHolder.rtcChannel.v(TAG, "stopMixerTask :: code = $code")
            }
            mShareScreenMixerTask = null
        }
    }


    fun switchCamera(isFront: Boolean): Int {
        ZRtcEngine?.useFrontCamera(isFront)
        return 0
    }


    fun switchChannel(token: String?, channelName: String?): Int {
        return -1
    }


    /**
     * Reloads the player at position and starts it, keeping the aux and repeat settings from the
     * last startAudioMixing.
     */
    override fun switchMusicType(pathToSwitch: String?, position: Int): Int {
        ttLog(TAG, "switchMusicType:::channelId::$channelId" + ",pathToSwitch = $pathToSwitch, position = $position")
        creatZegoMediaPlayer()
        if (currentPlayerState != ZegoMediaPlayerState.NO_PLAY
            && currentPlayerState != ZegoMediaPlayerState.PLAY_ENDED
        ) {
            zegoMediaPlayer!!.stop()
        }
        zegoMediaPlayer!!.loadResourceWithPosition(pathToSwitch, position.toLong(), null)
        zegoMediaPlayer!!.start()
        return 0
    }


    fun updateChannelMediaRelay(channelMediaRelayConfiguration: ChannelRegistry?): Int {
        return -1
    }


    /**
     * Forwards the engine's upload result code to callback.
     */
    override fun uploadRtcLog(callback: (code: Int) -> Unit) {
        ZRtcEngine?.uploadLog { rtcCode ->
            RtcHolder.rtcChannel.v(TAG, "uploadRtcLog :: code = $rtcCode")
            callback(rtcCode)
        }
    }


    fun addVideoWatermark(watermarkStub: RtcStub?): Int {
        watermarkStub ?: return -1
        var watermarkPath = watermarkStub.getStubName() ?: return -1
        if (watermarkPath.startsWith("/assets/")) {
            watermarkPath = watermarkPath.replace("/assets/", "asset://")
            watermarkStub.setStubLabel(watermarkPath)
        }
        val watermark = ZegoWatermark(
            watermarkPath, Rect(
                watermarkStub.getStubFlags(),
                watermarkStub.getStubCount(),
                watermarkStub.getStubFlags() + watermarkStub.getStubLimit(),
                watermarkStub.getStubCount() + watermarkStub.getStubId()
            )
        )
        ZRtcEngine?.setPublishWatermark(watermark, false)
        return 0
    }


    /**
     * Returns false without sending while custom capture has not started. The direct buffer is
     * reused while frames keep the same byte length; each frame is copied into it and sent with
     * its size, format, rotation and timestamp.
     */
    override fun pushVideoFrame(frame: VideoFrame): Boolean {
        if (!mIsEnableCapture.get()) {
            RtcHolder.rtcChannel.v(TAG, "pushVideoFrame :: push not start yet")
            return false
        }
        val dataLength = frame.bytes.size
        if ((mCachedBuffer == null || mCachedBuffer!!.capacity() != dataLength)) {
            mCachedBuffer = ByteBuffer.allocateDirect(dataLength)
        }
        mCachedBuffer?.clear()
        mCachedBuffer?.put(frame.bytes)

        val videoFrameParam = ZegoVideoFrameParam().apply {
            width = frame.width
            height = frame.height
            // Only the first two planes get a stride. For NV21 both equal the frame width, matching
            // the Y plane and interleaved VU plane at one byte per pixel; ARGB32 uses four bytes per pixel.
            strides[0] = if (frame.format == PixelFormat.ARGB32) frame.width * 4 else frame.width
            // The when below has no else, so it compiles only while NV21 and ARGB32 cover every
            // PixelFormat case; adding a format needs a branch here.
            strides[1] = frame.width
            format = when (frame.format) {
                PixelFormat.NV21 -> ZegoVideoFrameFormat.NV21
                PixelFormat.ARGB32 -> ZegoVideoFrameFormat.ARGB32
            }
            rotation = frame.rotation
        }

        ZRtcEngine?.sendCustomVideoCaptureRawData(
            mCachedBuffer,
            dataLength,
            videoFrameParam,
            frame.timestamp
        )
        RtcHolder.rtcChannel.v(TAG, "pushVideoFrame :: frame = $frame")
        return true
    }


    /**
     * init calls this with a null path and a fixed size before the engine exists.
     */
    fun setLogFile(logPath: String?, logSize: Long) {
        ZegoExpressEngine.setLogConfig(ZegoLogConfig().apply {
            this.logPath = logPath
            this.logSize = logSize
        })
    }






    /**
     * Forwards playback progress in milliseconds and maps player state changes to audio-mixing
     * codes for the listener.
     */
    inner class DaltaviaMediaPlayerEventHandler : IZegoMediaPlayerEventHandler() {

        override fun onMediaPlayerPlayingProgress(
            mediaPlayer: ZegoMediaPlayer?,
            millisecond: Long
        ) {
            super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond)
            IRtcEventHandler?.onMediaPlayerPlayingProgress(millisecond)
        }

        override fun onMediaPlayerStateUpdate(
            mediaPlayer: ZegoMediaPlayer,
            state: ZegoMediaPlayerState,
            errorCode: Int
        ) {
            RtcHolder.rtcChannel.v(
                TAG,
                "DaltaviaMediaPlayerEventHandler :: onMediaPlayerStateUpdate : state = $state, errorCode = $errorCode"
            )
            // Recorded so startAudioMixing and switchMusicType know whether to stop first.
            currentPlayerState = state

            val retCode: Int
            var reasonCode = errorCode

            // every state other than playing or paused is reported as stopped, with the reason telling an ended play apart
            if (state == ZegoMediaPlayerState.PLAYING) {
                retCode = 710
            } else if (state == ZegoMediaPlayerState.PAUSING) {
                retCode = 711
            } else {
                // For example PLAY_ENDED reports (713, 723) and NO_PLAY (713, 724), discarding the
                // engine error code, while PLAYING reports 710 and PAUSING 711 with the engine
                // code unchanged.
                reasonCode = if (state == ZegoMediaPlayerState.PLAY_ENDED) 723 else 724
                retCode = 713
            }

            IRtcEventHandler?.onAudioMixingStateChanged(retCode, reasonCode)
        }
    }

    /**
     * Receives every engine callback, having been passed to createEngine, and also serves as the
     * seek callback. It parses channel and uid from stream IDs, keeps currentPlayStreamMap and the
     * per-room maps current, chooses between a registered ZRtcChannel and the listener for room
     * events, and drives playback through the role rules.
     */
    inner class ZRTCEventHandler : IZegoEventHandler(), IZegoMediaPlayerSeekToCallback {
        /**
         * Per room: set true when CONNECTING arrives with a non-zero error, so the next CONNECTED
         * reports a rejoin instead of a join; removed when the room disconnects.
         */
        private val isRoomReconnectingMap: MutableMap<String, Boolean> = HashMap()


        /**
         * Quality levels 0–4 become 1–5 and the loss rate is scaled to a percentage, e.g. 0.05
         * becomes 5.
         */
        override fun onPlayerQualityUpdate(streamID: String, quality: ZegoPlayStreamQuality) {
            RtcHolder.rtcChannel.v(
                TAG,
                "onPlayerQualityUpdate :: streamID = $streamID, quality-level = ${quality.level}, KBPS = ${quality.videoKBPS}"
            )
            IRtcEventHandler?.onAudioQuality(
                this@ZRTCEngineAdapter.getUserIdByStreamId(streamID),
                getDaltaviaStreamQuality(quality.level.value()),
                quality.peerToPeerDelay.toShort(),
                (quality.peerToPeerPacketLostRate * 100).toInt().toShort()
            )
        }


        override fun onPlayerRenderVideoFirstFrame(streamID: String) {
            val userId = this@ZRTCEngineAdapter.getUserIdByStreamId(streamID)
            RtcHolder.rtcChannel.v(
                TAG,
                "IZegoEventHandler :: onPlayerRenderVideoFirstFrame : streamID = $streamID, userId = $userId"
            )
            // The frame size is not passed on; -1, -1 and 0 are sent instead.
            IRtcEventHandler?.onFirstRemoteVideoFrame(userId, -1, -1, 0)
        }


        override fun onPlayerVideoSizeChanged(streamId: String?, width: Int, height: Int) {
            super.onPlayerVideoSizeChanged(streamId, width, height)

            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPlayerVideoSizeChanged : streamId:$streamId width = $width, height = $height"
            )
        }


        override fun onPublisherCapturedVideoFirstFrame(channel: ZegoPublishChannel) {
            RtcHolder.rtcChannel.v(
                TAG,
                "IZegoEventHandler :: onPublisherCapturedVideoFirstFrame : channel = ${channel.value()}/${channel.name}"
            )
            IRtcEventHandler?.onFirstLocalVideoFrame(-1, -1, 0)
        }


        /**
         * Only AUX size changes act: the share mix restarts with the screen-share video ID and the
         * saved CDN URL, portrait when width <= height, so a square frame counts as portrait.
         */
        override fun onPublisherVideoSizeChanged(
            width: Int,
            height: Int,
            channel: ZegoPublishChannel
        ) {
            super.onPublisherVideoSizeChanged(width, height, channel)

            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPublisherVideoSizeChanged : width = $width, height = $height, channel = $channel"
            )
            if (channel == ZegoPublishChannel.AUX) {

                //自定义的推流流ID
                val shareStreamId = "${this@ZRTCEngineAdapter.getStreamID(channelId, userId)}_screen_share_video"
                this@ZRTCEngineAdapter.startShareScreenMixTask(
                    shareStreamId,
                    mShareScreenCdnUrl,
                    width <= height
                )
            }
        }


        override fun onPublisherRelayCDNStateUpdate(
            streamID: String?,
            infoList: ArrayList<ZegoStreamRelayCDNInfo>?
        ) {
            super.onPublisherRelayCDNStateUpdate(streamID, infoList)
            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPublisherRelayCDNStateUpdate : streamID = $streamID, state = ${infoList?.firstOrNull()?.state}, reason = ${infoList?.firstOrNull()?.updateReason}"
            )
        }


        /**
         * The uid comes from the stream ID, so a suffixed stream in the "_DaltaVia_" form reports
         * -1.
         */
        override fun onPlayerRecvSEI(streamID: String, data: ByteArray) {
            RtcHolder.rtcChannel.i(TAG, "onPlayerRecvSEI::streamID=$streamID")
            IRtcEventHandler?.onStreamMessage(getUserIdByStreamId(streamID),streamID,data)
        }


        /**
         * The extra info JSON is parsed, and an APM event fires only when the resource type
         * differs from the last one seen, including a change to or from null.
         */
        override fun onPlayerStreamEvent(
            event: ZegoStreamEvent,
            streamId: String?,
            extraInfo: String?
        ) {
            super.onPlayerStreamEvent(event, streamId, extraInfo)
            val streamExtraInfo = JsonUtils.instance.fromJson(extraInfo,ZegoPlayerStreamExtraInfo::class.java)
            if (this@ZRTCEngineAdapter.lastPlayResourceType != streamExtraInfo?.resourceType){
                apmTrack("/core/rtc/player_stream_event") {
                    it.put("resource_type", streamExtraInfo?.resourceType ?: "")
                }
                this@ZRTCEngineAdapter.lastPlayResourceType = streamExtraInfo?.resourceType
            }
            Logger2.info(TAG,"onPlayerStreamEvent::channelId::" + channelId + ",eventID::" + event + ",streamID::" + streamId + ",extraInfo::" + extraInfo)
        }


        /**
         * Every update overwrites currentPublishState whichever channel it comes from. Reaching
         * PUBLISHING refreshes the mix outputs, and any "_screen_share_video" stream reaching
         * NO_PUBLISH is reported as publish error 101.
         */
        override fun onPublisherStateUpdate(
            streamID: String,
            state: ZegoPublisherState,
            errorCode: Int,
            extendedData: JSONObject
        ) {
            RtcHolder.rtcChannel.v(
                TAG,
                "IZegoEventHandler :: onPublisherStateUpdate : streamID = $streamID, state = $state, errorCode = $errorCode, extendedDat = $extendedData"
            )
            ttLog(TAG,
                "IZegoEventHandler :: onPublisherStateUpdate : streamID = $streamID, state = $state, errorCode = $errorCode, extendedDat = $extendedData")

            currentPublishState = state
            if (currentPublishState == ZegoPublisherState.PUBLISHING) {
                this@ZRTCEngineAdapter.updateMixStreamIfNeed()
            }

            // 屏幕共享传流失败
            if (streamID.endsWith("_screen_share_video") && state == ZegoPublisherState.NO_PUBLISH) {
                IRtcEventHandler?.onPublishError(101)
            }
        }


        /**
         * Updates with errorCode 0 or below are ignored; errors are only logged, and nothing is
         * forwarded.
         */
        override fun onPlayerStateUpdate(
            streamId: String?,
            state: ZegoPlayerState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            if (errorCode <= 0) {
                return
            }
            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPlayerStateUpdate : streamID = $streamId, state = $state, errorCode = $errorCode, extendedData = $extendedData"
            )
            ttLog(TAG,
                "onPlayerStateUpdate::channelId::" + channelId + ",streamID::" + streamId + ",state = " + state?.value() + ",userId = " + userId + ",errorCode = " + errorCode +", extendedData = " + extendedData)
        }


        /**
         * streamId must be a plain integer to become the uid; anything else, or null, gives 0.
         * Levels use the same 0–4 to 1–5 mapping as play quality.
         */
        override fun onNetworkQuality(
            streamId: String?,
            upstreamQuality: ZegoStreamQualityLevel,
            downstreamQuality: ZegoStreamQualityLevel
        ) {
            val uid = streamId?.toIntOrNull() ?: 0
            val up = getDaltaviaStreamQuality(upstreamQuality.value())
            val down = getDaltaviaStreamQuality(downstreamQuality.value())
            RtcHolder.rtcChannel.v(TAG,
                "IZegoEventHandler :: onNetworkQuality :: uid = $uid, up = $up, down = $down"
            )
            IRtcEventHandler?.onNetworkQuality(uid, up, down)
        }


        /**
         * For example 2 gives 3; values outside 0–4 give 0.
         */
        private fun getDaltaviaStreamQuality(qualityLevel: Int): Int {
            return when (qualityLevel) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                3 -> {
                    4
                }
                4 -> {
                    5
                }
                else -> 0
            }
        }


        override fun onIMRecvCustomCommand(
            roomID: String?,
            fromUser: ZegoUser?,
            command: String?
        ) {
            IRtcEventHandler?.onRecvCustomCommand(roomID, fromUser, command)
        }


        /**
         * Forwards the raw state value (or -1 for null) as the video state, with reason and
         * elapsed 0.
         */
        private fun doRemoteCameraStateUpdate(
            streamID: String?,
            userId: Int,
            state: ZegoRemoteDeviceState?
        ) {
            IRtcEventHandler?.apply {
                ttLog(TAG,
                    "doRemoteCameraStateUpdate::channelId::" + channelId + ",streamID::" + streamID + ",state = " + state?.value() + ",userId = " + userId)


                onRemoteVideoStateChanged(userId, state?.value() ?: -1, 0, 0)
            }

        }


        /**
         * OPEN reports state 0; failure states report 4; states where the device is off, muted,
         * interrupted or in the background report 0 with reason 5; any other state is dropped.
         */
        private fun doRemoteMicStateUpdate(
            streamID: String?,
            userId: Int,
            state: ZegoRemoteDeviceState?
        ) {
            IRtcEventHandler?.apply {
                ttLog(TAG,
                    "doRemoteMicStateUpdate::channelId::" + channelId + ",streamID::" + streamID + ",state = " + state?.value() + ",userId = " + userId)

                when (state) {
                    ZegoRemoteDeviceState.OPEN -> onRemoteAudioStateChanged(userId, 0, 0, 0)
                    ZegoRemoteDeviceState.GENERIC_ERROR, ZegoRemoteDeviceState.NO_AUTHORIZATION,
                    ZegoRemoteDeviceState.ZERO_FPS, ZegoRemoteDeviceState.IN_USE_BY_OTHER,
                    ZegoRemoteDeviceState.UNPLUGGED ->
                        onRemoteAudioStateChanged(userId, 4, 0, 0)
                    ZegoRemoteDeviceState.DISABLE, ZegoRemoteDeviceState.MUTE,
                    ZegoRemoteDeviceState.INTERRUPTION, ZegoRemoteDeviceState.IN_BACKGROUND,
                    ZegoRemoteDeviceState.MULTI_FOREGROUND_APP, ZegoRemoteDeviceState.BY_SYSTEM_PRESSURE ->

                        onRemoteAudioStateChanged(userId, 0, 5, 0)
                    else -> {}
                }
            }
        }


        /**
         * Returns the sub-channel only while it is initialized, removing a stale entry, so callers
         * fall back to the listener when it returns null.
         */
        private fun getRtcChannelWithCheck(channelID: String): ZRtcChannel? {
            var rtcChannel = this@ZRTCEngineAdapter.rtcChannels.get(channelID)
            RtcHolder.rtcChannel.v(
                TAG,
                "getRtcChannelWithCheck :: rtcChannels $rtcChannels"
            )
            if (rtcChannel?.isInitialized != true) {
                rtcChannel = null
                this@ZRTCEngineAdapter.rtcChannels.remove(channelID)
            }
            return rtcChannel
        }


        /**
         * The local user's uid is reported as 0, and each sound level is scaled by 2.55, e.g. 40
         * becomes 102 and 100 becomes 255; the VAD flag is passed through.
         */
        private fun returnSpeakers(soundLevelInfos: HashMap<String, ZegoSoundLevelInfo>): Array<AudioVolumeInfo> {
            val speakers: MutableList<AudioVolumeInfo> = ArrayList()

            for (streamId in soundLevelInfos.keys) {
                val soundLevelInfo = soundLevelInfos[streamId]
                val speaker = AudioVolumeInfo()
                speaker.uid = this@ZRTCEngineAdapter.getUserIdByStreamId(streamId)
                // the local user is reported with uid 0
                if (speaker.uid == this@ZRTCEngineAdapter.userId) {
                    speaker.uid = 0
                }
                speaker.volume = (soundLevelInfo!!.soundLevel * 2.55).toInt()
                speaker.vad = soundLevelInfo.vad
                speakers.add(speaker)
            }
            return speakers.toTypedArray()
        }


        override fun onDebugError(errorCode: Int, funcName: String, info: String) {
            RtcHolder.rtcChannel.e(
                TAG, "IZegoEventHandler :: onDebugError : errorCode = $errorCode, funcName = $funcName, info = $info")
            ttLog(TAG, "onDebugError::errorCode::$errorCode,funcName::$funcName,info = $info")
        }


        /**
         * The local level is keyed by the user's own main stream ID, e.g. "r1_DaltaVia_7" with
         * userId 7, so returnSpeakers parses uid 7 and reports it as 0.
         */
        override fun onCapturedSoundLevelInfoUpdate(soundLevelInfo: ZegoSoundLevelInfo) {
            val localUserSoundLevelInfos = HashMap<String, ZegoSoundLevelInfo>()
            localUserSoundLevelInfos[getStreamID(channelId, userId)] = soundLevelInfo
            IRtcEventHandler?.onAudioVolumeIndication(arrayOf<Any>(*returnSpeakers(localUserSoundLevelInfos)), -1)
        }


        override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            RtcHolder.rtcChannel.v(TAG, "onRemoteCameraStateUpdate :: streamID = $streamID, state = $state")

            ttLog(TAG, "onRemoteCameraStateUpdate::channelId::$channelId,streamID::$streamID,state = ${state.value()}")
            // These locals shadow the adapter's channelId and userId, so the calls below use the
            // values parsed from this stream.
            val channelId = getChannelIdByStreamId(streamID)
            val userId = getUserIdByStreamId(streamID)

            // callback to upper layer
            getRtcChannelWithCheck(channelId)?.doRemoteCameraStateUpdate(streamID, userId, state)
            // The upper-layer callback has already run. With the "CydaNix" prefix, the adapter's
            // own handling runs in addition.
            if (mPrefix == "CydaNix") {
                doRemoteCameraStateUpdate(streamID, userId, state)
            }
        }


        override fun onRemoteMicStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            super.onRemoteMicStateUpdate(streamID, state)
            RtcHolder.rtcChannel.v(TAG, "onRemoteMicStateUpdate :: streamID = $streamID, state = $state")

            ttLog(TAG, "onRemoteMicStateUpdate::channelId::${channelId},streamID::$streamID,state = ${state.value()}")

            // Same parsing as for the camera; a stream ID whose uid field does not parse gives -1.
            val channelId: String = getChannelIdByStreamId(streamID)
            val userId: Int = getUserIdByStreamId(streamID)

            // callback to upper layer
            getRtcChannelWithCheck(channelId)?.doRemoteMicStateUpdate(streamID, userId, state)
            if (mPrefix == "CydaNix") {
                doRemoteMicStateUpdate(streamID, userId, state)
            }
        }


        override fun onRemoteSoundLevelInfoUpdate(soundLevelInfos: HashMap<String, ZegoSoundLevelInfo>) {
            // Remote levels go through the same conversion, so the local user's own stream, if
            // listed, is also reported as uid 0.
            IRtcEventHandler?.onAudioVolumeIndication(arrayOf<Any>(*returnSpeakers(soundLevelInfos)), -1)
        }


        /**
         * CONNECTING with an error marks a reconnect, and CONNECTED then reports a rejoin or a
         * join, to the room's ZRtcChannel when registered and otherwise to the listener. A clean
         * DISCONNECTED reports leave; one with an error resets the adapter (no ZRtcChannel) or
         * marks the sub-channel disconnected, and error 1002033 additionally requests a new token.
         * Every disconnect drops the room's reconnect flag, canvases and stream list.
         */
        override fun onRoomStateUpdate(roomID: String, state: ZegoRoomState, errorCode: Int, extendedData: JSONObject) {
            RtcHolder.rtcChannel.v(TAG, "IZegoEventHandler :: onRoomStateUpdate : roomId = $roomID, state = $state, errorCode = $errorCode, extendedDate = $extendedData")

            val zRtcChannel = getRtcChannelWithCheck(roomID)

            ttLog(TAG, "onRoomStateUpdate::roomID::$roomID,state = ${state.value()},errorCode = $errorCode,zRtcChannel.isNull:${zRtcChannel == null}")

            when (state) {
                ZegoRoomState.CONNECTING -> {
                    when (errorCode) {
                        0 -> isRoomReconnectingMap[roomID] = false
                        else -> isRoomReconnectingMap[roomID] = true
                    }
                }
                ZegoRoomState.CONNECTED -> {
                    when (isRoomReconnectingMap[roomID]) {
                        true -> {
                            isRoomReconnectingMap[roomID] = false
                            when (zRtcChannel) {
                                null -> IRtcEventHandler?.onRejoinChannelSuccess(roomID, userId, 0)
                                else -> zRtcChannel.doRejoinChannelSuccessCallback()
                            }
                        }
                        else -> {
                            when (zRtcChannel) {
                                null -> IRtcEventHandler?.onJoinChannelSuccess(roomID, userId, 0)
                                else -> zRtcChannel.doJoinChannelSuccessCallback()
                            }
                        }
                    }
                }
                ZegoRoomState.DISCONNECTED -> {
                    when (errorCode) {
                        0 -> when (zRtcChannel) {
                            null -> IRtcEventHandler?.onLeaveChannel(null)
                            else -> zRtcChannel.doLeaveChannelCallback(null)
                        }
                        else -> {
                            when (zRtcChannel) {
                                // This applies to any room without a registered sub-channel,
                                // including the fleet room.
                                null -> {
                                    ttLog(TAG, "onRoomStateUpdate::channelId::$channelId,roomID::$roomID,resetZegoParams")
                                    resetZegoParams()
                                }
                                else -> {
                                    ttLog(TAG, "onRoomStateUpdate::channelId::$channelId,roomID::$roomID,doDisconnected")
                                    zRtcChannel.doDisconnected()
                                }
                            }
                            if (errorCode == 1002033) {
                                ttLog(TAG, "onRoomStateUpdate::channelId::$channelId,roomID::$roomID,zRtcChannel.isNull:${zRtcChannel == null}")
                                when (zRtcChannel) {
                                    null -> IRtcEventHandler?.onRequestToken()
                                    else -> zRtcChannel.doRequestTokenCallback()
                                }
                            }
                        }
                    }
                    isRoomReconnectingMap.remove(roomID)
                    channelCanvasHashMaps.remove(roomID)
                    currentPlayStreamMap.remove(roomID)
                }
                else -> {}
            }
        }


        /**
         * For each added stream the sub-channel is told, the ID is added once to the room's list
         * and it is played through the KTV rules (KTV mode with a known KTV role) or the main role
         * rules, with a canvas looked up by parsed uid; onUserJoined fires only for the main room.
         * Each deleted stream is removed, stopped and reported offline for the main room. The mix
         * outputs are refreshed afterwards.
         */
        override fun onRoomStreamUpdate(roomID: String, updateType: ZegoUpdateType, streamList: ArrayList<ZegoStream>, extendedData: JSONObject) {
            RtcHolder.rtcChannel.v(TAG, "IZegoEventHandler :: onRoomStreamUpdate : roomID = $roomID, updateType = $updateType, streamList = ${streamList.joinToString { it.streamID }}, extendedData = $extendedData")

            ttLog(TAG, "onRoomStreamUpdate::channelId::$channelId,roomID::$roomID,updateType = ${updateType.value()},streamList.size = ${streamList.size}")

            when (updateType) {
                ZegoUpdateType.ADD -> {
                    for (stream in streamList) {
                        val uid = getUserIdByStreamId(stream.streamID)
                        getRtcChannelWithCheck(roomID)?.doStreamAdd(stream.streamID, uid)

                        // Creates and stores the room's list on its first stream.
                        val currentList = currentPlayStreamMap[roomID] ?: run {
                            return@run arrayListOf<String>().also {
                                currentPlayStreamMap[roomID] = it
                            }
                        }
                        if (!currentList.contains(stream.streamID)) {
                            currentList.add(stream.streamID)
                        }
                        val canvasHashMap = channelCanvasHashMaps[roomID]
                        if (isKtvMode && currentKtvRole != MicRole.UNKNOWN.value) {
                            startOrStopPlayingStreamByKtvRole(currentKtvRole, stream.streamID, canvasHashMap?.get(getUserIdByStreamId(stream.streamID)), roomID)
                        } else {
                            startPlayingStreamByRole(currentRole, stream.streamID, canvasHashMap?.get(getUserIdByStreamId(stream.streamID)), roomID)
                        }
                        if (!TextUtils.isEmpty(roomID) && roomID == channelId) {
                            IRtcEventHandler?.onUserJoined(uid, 0)
                        }
                    }
                }
                else -> {
                    for (stream in streamList) {
                        val uid = getUserIdByStreamId(stream.streamID)
                        getRtcChannelWithCheck(roomID)?.doStreamDelete(stream.streamID, uid)

                        val currentList = currentPlayStreamMap[roomID]
                        currentList?.remove(stream.streamID)
                        // Stopped even if it was never played.
                        ZRtcEngine?.stopPlayingStream(stream.streamID)
                        if (!TextUtils.isEmpty(roomID) && roomID == channelId) {
                            IRtcEventHandler?.onUserOffline(uid, 0)
                        }
                    }
                }
            }

            updateMixStreamIfNeed()
        }


        override fun onSeekToTimeCallback(millisecond: Int) {
        }


        /**
         * Any room's expiry, main or fleet, triggers the same onRequestToken with no room ID.
         */
        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            ttLog(TAG, "onRoomTokenWillExpire::channelId::$channelId,roomID::$roomID,remainTimeInSecond = $remainTimeInSecond")

            IRtcEventHandler?.onRequestToken()
        }


        override fun onScreenCaptureExceptionOccurred(type: ZegoScreenCaptureExceptionType?) {
            super.onScreenCaptureExceptionOccurred(type)
            RtcHolder.rtcChannel.v(TAG, "IZegoEventHandler :: onScreenCaptureExceptionOccurred : exceptionType ${type?.value()}")
            ttLog(TAG, "onScreenCaptureExceptionOccurred :: exceptionType = ${type?.value()}")

            // A null type is forwarded as -1.
            IRtcEventHandler?.onScreenCaptureException(type?.value() ?: -1)
        }
    }

    /**
     * SPLIT, TASK_ID_SCREEN_SHARE_MIX, STREAM_ID_SCREEN_SHARE_MIX and the two SUFFIX_ values feed
     * getMixTaskId, getPullCdnStreamId and the screen-share stream IDs, so changing one changes
     * IDs published and parsed here.
     */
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

        // Adapts a two-argument lambda to an int-returning comparison.
        private fun mixStreamLambda10(tmp0: (Any?, Any?) -> Int, first: Any?, second: Any?): Int {
            return tmp0(first, second)
        }

        // Reports the result of a mix stream update and keeps the transcoding url list in sync.
        private fun mixStreamLambda11(
            updateUrl: String,
            isAdd: Boolean,
            adapter: ZRTCEngineAdapter,
            errorCode: Int,
            jsonObject: JSONObject?,
        ) {
            // Outcomes: an empty URL does nothing; success adds or removes the URL and reports
            // published (0) or unpublished; a failed add reports 1001 and a failed remove still
            // reports unpublished, leaving the list unchanged in both failure cases.
            if (TextUtils.isEmpty(updateUrl)) return
            if (errorCode == 0) {
                if (isAdd) {
                    adapter.IRtcEventHandler?.onStreamPublished(updateUrl, 0)
                    adapter.transcodingStreamUrls.add(updateUrl)
                } else {
                    adapter.IRtcEventHandler?.onStreamUnpublished(updateUrl)
                    adapter.transcodingStreamUrls.remove(updateUrl)
                }
            } else {
                if (isAdd) {
                    adapter.IRtcEventHandler?.onStreamPublished(updateUrl, 1001)
                } else {
                    adapter.IRtcEventHandler?.onStreamUnpublished(updateUrl)
                }
            }
        }
        private const val SUFFIX_SCREEN_SHARE_AUDIO = "_screen_share_audio"
        private const val SUFFIX_SCREEN_SHARE_VIDEO = "_screen_share_video"
    }
}
