package com.daltavia.core.rtc.engine.zego

import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import channel.AudioEffectManager
import channel2.ChannelInfo
import im.zego.zegoexpress.ZegoAudioEffectPlayer
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler
import im.zego.zegoexpress.constants.ZegoMixRenderMode
import im.zego.zegoexpress.constants.ZegoMixerInputContentType
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig
import im.zego.zegoexpress.entity.ZegoMixerInput
import im.zego.zegoexpress.entity.ZegoMixerOutput
import im.zego.zegoexpress.entity.ZegoMixerTask
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.log4.Logger2
import app.logging2.LogWriter
import media.InjectStreamConfig
import app.audio.VideoCanvas
import media.WatermarkOptions
import live.common.AudienceRole
import live.common.MicRole
import app.rtc.RtcEngine
import rtc.RtcEventHandler
import app.rtc3.RtcHolder
import core.log.LogManager

// This file holds one part of the ZRTCEngineAdapter class: the stream mixing,
// logging, volume and media player code. Members declared in other parts that
// this code uses:
//   private fun addMixStreamTarget(url: String?)
//   private fun addPublishTarget(url: String?)
//   private fun apmTrack(s: String, s1: String, callback: (HashMap<String, String>) -> Unit)  (s1 and callback have default values)
//   private fun creatZegoMediaPlayer()
//   private fun getMixTaskId(channelId: String): String
//   private fun getPullCdnStreamId(channelId: String): String
//   private fun getShareScreenVideoConfig(isPortrait: Boolean): ZegoMixerVideoConfig
//   private fun getZegoVolumeByLinearValue(linearValue: Int): Int
//   private fun mixStream(list: ArrayList<String>, s: String?, z: Boolean)
//   private fun releaseRtcChannel()
//   private fun resetZegoParams()
//   fun getStreamID(channelId: String, userId: Int): String
class ZRTCEngineAdapter : RtcEngine {

    private val TAG: String = "ZRTCEngineAdapter"

    var currentRole: Int = AudienceRole.AUDIENCE.value
    var fleetCurrentRole: Int = AudienceRole.AUDIENCE.value
    var currentKtvRole: Int = MicRole.AUDIENCE_OFF_MIC.value

    private var channelId = ""
    private var userId = 0
    var audioBitrate: Int = 20000
    private var enableAudioCaptureDevice = true // 开启麦克
    private var muteAllPlayStreamAudio = false // 关闭麦右，即开启扬声器
    private var enableAudio = true  // 禁用 开启 本地音频

    private val sourceStreamUrls = ArrayList<String>()
    private val transcodingStreamUrls = ArrayList<String>()  // 转码流
    private val currentPlayStreamMap = HashMap<String, ArrayList<String>>()  // 当前拉流的地址
    private val channelCanvasHashMaps = HashMap<String, HashMap<Int, ZegoCanvas>>()
    private val rtcChannels = HashMap<String, ZRtcChannel>()
    private var mIsEnableCapture = AtomicBoolean(false)

    private var zrtcEventHandler: ZRTCEventHandler? = null
    private var IRtcEventHandler: RtcEventHandler? = null

    private var ZRtcEngine: ZegoExpressEngine? = null
    private var mShareScreenMixerTask: ZegoMixerTask? = null
    private var zegoMediaPlayer: ZegoMediaPlayer? = null
    private var zegoAudioEffectPlayer: ZegoAudioEffectPlayer? = null

    //合流推流：共享屏幕
    private fun startShareScreenMixTask(videoStreamId: String, targetUrl: String, isPortrait: Boolean = true) {
        // Each call replaces the stored task, so only the newest share-screen task stays
        // referenced here.
        mShareScreenMixerTask = ZegoMixerTask(getMixTaskId(channelId))
        val inputList = ArrayList<ZegoMixerInput>()
        val outputList = ArrayList<ZegoMixerOutput>()
        mShareScreenMixerTask?.apply {
            videoConfig = getShareScreenVideoConfig(isPortrait)
        }

        // Portrait gives a 720x1280 input rectangle and landscape gives 1280x720, matching the
        // orientation passed to getShareScreenVideoConfig.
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

        ZRtcEngine?.startMixerTask(mShareScreenMixerTask) { errorCode, jsonObject ->
            Logger2.info(TAG, "IZegoMixerStartCallback :: errorCode = $errorCode jsonObject = $jsonObject")
            ttLog(TAG, "IZegoMixerStartCallback :: errorCode = $errorCode")
        }
    }

    /**
     * 停止混流流并发布出去
     * */
    private fun stopMixStream(url: String) {
        // The stop request is built from getStreamID, while startShareScreenMixTask names its task
        // with getMixTaskId; the engine matches tasks by this id string.
        val task = ZegoMixerTask(getStreamID(channelId, userId))
        ZRtcEngine?.stopMixerTask(task) { errorCode ->
            val errno = errorCode
            // On a nonzero error or an empty url the url stays in transcodingStreamUrls and no
            // unpublished event is sent.
            if (errno != 0 || TextUtils.isEmpty(url)) return@stopMixerTask
            // 停止成功后通知调用方，并移除该转码流
            IRtcEventHandler?.onStreamUnpublished(url)
            // Removing the url only after the engine confirms the stop keeps the list in step with
            // what is actually being mixed.
            transcodingStreamUrls.remove(url)
        }
    }

    private fun ttLog(tag: String, msg: String?) {
        val service = LogManager.instance.findService(LogWriter::class.java)
        service?.i(tag, msg)
    }

    /**
     * 转推流合入混流
     * */
    private fun updateMixStream() {
        // A copy is passed so that later edits to transcodingStreamUrls do not change the list
        // mixStream is working on.
        mixStream(ArrayList(transcodingStreamUrls), null, true)
    }

    /**
     * 按需更新混流
     **/
    private fun updateMixStreamIfNeed() {
        // With no transcoding targets there is nothing to mix, so no mixer task is started.
        if (transcodingStreamUrls.isNotEmpty()) {
            updateMixStream()
        }
    }

    fun addHandler(handler: RtcEventHandler?) {
    }

    fun addInjectStreamUrl(url: String?, config: InjectStreamConfig?): Int {
        return -1
    }

    fun addVideoWatermark(watermarkUrl: String?, options: WatermarkOptions?): Int = -1

    override fun adjustRecordingSignalVolume(volume: Int): Int {
        ZRtcEngine?.setCaptureVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }

    fun adjustPlaybackSignalVolume(volume: Int): Int {
        ZRtcEngine?.setAllPlayStreamVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }

    /**
     * Always returns the fixed value 100, whatever flags are passed.
     */
    override fun createDataStream(reliable: Boolean, ordered: Boolean) = 100

    fun complain(callId: String?, description: String?) = -1

    fun enableAudioQualityIndication(enabled: Boolean) = -1

    override fun enableCustomVideoCapture(enable: Boolean) {
        RtcHolder.rtcChannel.v(TAG, "enableCustomVideoCapture :: enable = $enable")
        /// 同步采集到的视频数据
        val config = ZegoCustomVideoCaptureConfig()
        config.bufferType = ZegoVideoBufferType.RAW_DATA
        ZRtcEngine?.enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN)
        // A new handler replaces the previous one on every call, including calls with enable
        // false.
        ZRtcEngine?.setCustomVideoCaptureHandler(object : IZegoCustomVideoCaptureHandler() {
            override fun onStart(channel: ZegoPublishChannel) {
                // mIsEnableCapture follows the engine's start and stop callbacks rather than the
                // enable argument, because capture only really begins when onStart fires.
                mIsEnableCapture.set(true)
                RtcHolder.rtcChannel.v(TAG, "IZegoCustomVideoCaptureHandler :: onStart")
            }

            override fun onStop(channel: ZegoPublishChannel) {
                mIsEnableCapture.set(false)
                RtcHolder.rtcChannel.v(TAG, "IZegoCustomVideoCaptureHandler :: onStart")
            }
        })
    }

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

    private fun stopScreenCaptureCallback(errorCode: Int){
        Logger2.info(TAG, "IZegoMixerStopCallback :: errorCode = $errorCode")
    }

    private fun uploadRtcLogCallback(errorCode: Int, callback: (errorCode: Int) -> Unit) {
        RtcHolder.rtcChannel.i(TAG, "uploadRtcLog :: $errorCode")
        callback.invoke(errorCode)
        // The callback runs before the tracking event is sent, whatever the error code.
        apmTrack("/core/rtc/uploadRtcLog", "upload", {
            it.put("errno", errorCode.toString())
        })
    }

    override fun addPublishStreamUrl(url: String?, transcodingEnabled: Boolean): Int {
        RtcHolder.rtcChannel.v(TAG, "addPublishStreamUrl :: url = $url, transcodingEnabled = $transcodingEnabled")
        // Any call with transcodingEnabled true returns -1 here, so only plain publish targets
        // reach the code below and the addMixStreamTarget branch is never taken from this method.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(url) || transcodingEnabled) {
            return -1
        }

        // 尚未添加过的地址才添加
        if (!sourceStreamUrls.contains(url) && !transcodingStreamUrls.contains(url)) {
            if (transcodingEnabled) {
                addMixStreamTarget(url)
            } else {
                addPublishTarget(url)
            }
        }
        return 0
    }

    // Music 部分
    override fun adjustAudioMixingVolume(volume: Int): Int {
        // Each player call goes through creatZegoMediaPlayer first so the player exists before
        // use. The calls below that use !! throw if it is still null.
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

    override fun getAudioMixingDuration(): Int {
        creatZegoMediaPlayer()
        // The engine reports duration and progress as Long values, and toInt assumes they fit in
        // an Int.
        return zegoMediaPlayer!!.totalDuration.toInt()
    }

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

    fun createRtcChannel(channelId: String?): ChannelInfo? {
        ttLog(TAG, "createRtcChannel")
        if (TextUtils.isEmpty(channelId)) {
            return null
        }
        var channel = rtcChannels[channelId]
        // A cached channel that is no longer initialized is replaced with a new ZRtcChannel for
        // the same id, so a destroyed channel is never handed out again.
        if (channel == null || !channel.isInitialized) {
            // channelId is known to be non-empty here because of the isEmpty check above.
            channel = ZRtcChannel(ZRtcEngine, channelId!!)
            rtcChannels[channelId] = channel
        }
        return channel
    }

    override fun destroyRtcChannel(rtcChannel: Any?) {
        ttLog(TAG, "destroyRtcChannel")
        (rtcChannel as ZRtcChannel?)!!.destroy()
    }

    override fun enableLocalVideo(enabled: Boolean): Int {
        RtcHolder.rtcChannel.v(TAG, "enableLocalVideo :: enabled = $enabled")
        ZRtcEngine?.enableCamera(enabled)
        return 0
    }

    override fun bindCdnVideo(cdnUrl: String?, remote: VideoCanvas): Int {
        Logger2.info(TAG, "bindCdnVideo::cdnUrl = $cdnUrl")
        if (TextUtils.isEmpty(cdnUrl)) {
            RtcHolder.rtcChannel.e(TAG, "bindCdnVideo :: cndUrl is empty")
            return -1
        }
        // The call fails only when both the adapter and the canvas lack a channel id; otherwise
        // the canvas falls back to the adapter's channel.
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(remote.channelId)) {
            RtcHolder.rtcChannel.e(TAG, "bindCdnVideo :: room not logined")
            return -1
        }

        if (TextUtils.isEmpty(remote.channelId)) {
            remote.channelId = channelId
        }
        val handle = remote.view
        val canvas = ZegoCanvas(handle)
        // Render mode 2 maps to ASPECT_FIT, so the CDN picture keeps its aspect ratio and may be
        // letterboxed.
        canvas.viewMode = viewModeTrans(2)

        val cdnConfig = ZegoCDNConfig()
        cdnConfig.url = cdnUrl
        val playerConfig = ZegoPlayerConfig()
        playerConfig.roomID = remote.channelId
        playerConfig.cdnConfig = cdnConfig
        // Hardware decoding is switched on only from Android Q upward; older devices keep the
        // engine's default decoder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ZRtcEngine?.enableHardwareDecoder(true)
        }
        ZRtcEngine?.startPlayingStream(getPullCdnStreamId(remote.channelId), canvas, playerConfig)
        return 0
    }

    override fun disableAudio(): Int {
        ttLog(TAG, "disableAudio")
        RtcHolder.rtcChannel.v(TAG, "disableAudio ::")
        enableAudio = false

        // Only remote playback is muted; the capture device is left alone, and enableLocalAudio
        // reads the enableAudio flag set above.
        ZRtcEngine?.muteAllPlayStreamAudio(true)

        apmTrack("/core/rtc/disable_audio")
        return 0
    }

    override fun disconnectScreenCapture() {
        ZRtcEngine?.mutePublishStreamVideo(true, ZegoPublishChannel.AUX)
        ZRtcEngine?.mutePublishStreamAudio(true, ZegoPublishChannel.AUX)
    }

    override fun enableAudio(): Int {
        ttLog(TAG, "enableAudio::enableAudioCaptureDevice::$enableAudioCaptureDevice,muteAllPlayStreamAudio::$muteAllPlayStreamAudio")
        enableAudio = true
        if (enableAudioCaptureDevice) {
            RtcHolder.rtcChannel.v(TAG, "enableAudio ::")
        } else {
            RtcHolder.rtcChannel.w(TAG, "enableAudio :: audio is disabled")
        }
        // muteAllPlayStreamAudio stays true when the speaker was turned off on its own, so
        // enabling audio does not unmute playback in that case.
        if (!muteAllPlayStreamAudio) {
            ZRtcEngine?.muteAllPlayStreamAudio(false)
        }

        apmTrack("/core/rtc/enable_audio")
        return 0
    }

    fun enableLocalAudio(enabled: Boolean): Int {
        ttLog(TAG, "enableLocalAudio::enabled:$enabled,enableAudio:$enableAudio")
        // The requested state is kept even while audio is disabled, so it can be reapplied once
        // audio is enabled again.
        enableAudioCaptureDevice = enabled
        // While audio is disabled the device is not touched and 0 is still returned.
        if (!enableAudio) {
            RtcHolder.rtcChannel.w(TAG, "enableLocalAudio :: audio is disabled ")
            return 0
        }
        RtcHolder.rtcChannel.v(TAG, "enableLocalAudio :: enabled = $enabled")
        ZRtcEngine?.enableAudioCaptureDevice(enabled)
        return 0
    }

    override fun enableAudioVolumeIndication(interval: Int, smooth: Int, report_vad: Boolean): Int {
        // Without an engine nothing is monitored, but 0 is still returned. The smooth argument is
        // not used.
        if (ZRtcEngine != null) {
            ttLog(TAG, "enableAudioVolumeIndication::channelId::$channelId")
            val soundLevelConfig = ZegoSoundLevelConfig()
            // interval is passed through as milliseconds between sound-level reports.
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

    fun clearVideoWatermarks(): Int {
        ZRtcEngine?.setPublishWatermark(null, false)
        return 0
    }

    // 渲染模式 2 对应等比适应，其余为等比填充
    private fun viewModeTrans(renderMode: Int?): ZegoViewMode {
        return when (renderMode) {
            2 -> ZegoViewMode.ASPECT_FIT
            else -> ZegoViewMode.ASPECT_FILL
        }
    }

    override fun destroy() {
        RtcHolder.rtcChannel.v(TAG, "destroy ::")
        ttLog(TAG, "destroy")

        // Parameters are reset and channels released while ZRtcEngine is still set, because both
        // may need the engine.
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
        // After destroyEngine the field is cleared, so every later ZRtcEngine?. call does nothing
        // until a new engine is assigned.
        ZegoExpressEngine.destroyEngine(null)
        ZRtcEngine = null

        // The tracking call runs after the engine is gone, so it must not depend on ZRtcEngine.
        apmTrack("/core/rtc/destroy")
    }
}
