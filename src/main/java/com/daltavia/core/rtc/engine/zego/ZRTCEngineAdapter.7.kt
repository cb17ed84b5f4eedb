package com.daltavia.core.rtc.engine.zego

import android.text.TextUtils
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioSourceType
import im.zego.zegoexpress.constants.ZegoDataRecordState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoReverbPreset
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode
import im.zego.zegoexpress.constants.ZegoVideoSourceType
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoDataRecordConfig
import im.zego.zegoexpress.entity.ZegoLogConfig
import im.zego.zegoexpress.entity.ZegoVideoConfig
import app.log4.Logger2
import model.BeautyOptions
import model.CameraCapturerConfiguration
import app.audio.TranscodingModels
import app.audio.VideoCanvas
import app.audio.VideoEncoderConfiguration
import app.rtc.RtcEngine
import rtc.RtcEventHandler
import app.rtc3.RtcHolder
import video.VideoRenderer
import video.VideoSource

class ZRTCEngineAdapter : RtcEngine {

    var channelId: String? = null
    private var fleetChannelId: String? = null

    private var isGameMode: Boolean = false
    var isKtvMode: Boolean = false
    private var isPkMode: Boolean = false

    var userId: Int = 0
    private var audioBitrate = 0
    private var enableL3 = false

    private val TAG = ZRTCEngineAdapter::class.java.simpleName

    var currentRole = 0
    var fleetCurrentRole = 0
    var currentKtvRole = 0

    /**
     * 当前混流的 stream url
     */
    private val transcodingStreamUrls = ArrayList<String>()
    private var mCanPCMData = false
    private var IRtcEventHandler: RtcEventHandler? = null
    private var ZRtcEngine: ZegoExpressEngine? = null
    fun setEnableL3(enableL3: Boolean) {
        this.enableL3 = enableL3
    }



    override fun setAudioRecordCallback(callback: (Boolean, String) -> Unit) {
        ZRtcEngine?.setDataRecordEventHandler(object : IZegoDataRecordEventHandler() {
            override fun onCapturedDataRecordStateUpdate(
                state: ZegoDataRecordState?, index: Int,
                config: ZegoDataRecordConfig?, channel: ZegoPublishChannel?
            ) {
                super.onCapturedDataRecordStateUpdate(state, index, config, channel)
                ttLog(TAG, "setAudioRecordCallback:::channelId::$channelId,state = $state")
                // Every state update invokes the callback once. Only SUCCESS reports true.
                // RECORDING and NO_RECORD both report false with an empty path.
                when (state) {
                    ZegoDataRecordState.SUCCESS -> {
                        Logger2.info(TAG, "ZegoDataRecordState.SUCCESS")
                        // A null config still reports success, with an empty file path.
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
        // -1 marks calls this adapter does nothing for. 0 is returned where an engine call was
        // made or the setting is accepted and ignored.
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
        // The profile is accepted and ignored, so callers get success without any engine change.
        return 0
    }


    override fun setClientRole(role: Int): Int {
        RtcHolder.rtcChannel.v(TAG, "setClientRole :: role = $role")

        // A call with the current role returns before any logging, publishing, callback or APM
        // report, so repeated calls have no side effects.
        if (role == currentRole) {
            return 0
        }

        // The new role is stored before the channel and user check. A role set with no channel or
        // user is remembered, and a later call with the same role returns at the first check
        // without publishing.
        val oldRole = currentRole
        currentRole = role

        ttLog(
            TAG,
            "setClientRole::channelId:$channelId,userId:$userId,role:$role,oldRole:$oldRole"
        )

        // A null or empty channelId, or a userId of zero or below, means no stream can be
        // addressed. The role change is then only recorded, and the handler is not notified.
        if (TextUtils.isEmpty(channelId) || userId <= 0) {
            return 0
        }

        // Publishing is switched for the new role before existing streams are played. The
        // role-changed callback fires only after both steps.
        startOrStopPublishStreamByRole(role)
        startPlayingExistStreamsByRole(role)


        /**
         * 角色变化回调
         *
         * @param oldRole 变化前的角色
         * @param newRole 变化后的角色
         */
        IRtcEventHandler?.onRoleChanged(oldRole, role)


        /**
         * 上报 apm 日志
         */
        apmTrack("/core/rtc/change_role", callback = { addTag("options", "oldRole:$oldRole") })
        return 0
    }


    override fun setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker: Boolean): Int {
        return -1
    }

    fun setDefaultConfig() {
        val config = ZegoAudioConfig()

        config.bitrate = audioBitrate
        Logger2.info(TAG, "setDefaultConfig :: audio_bitrate = ${config.bitrate}")

        config.channel = ZegoAudioChannel.MONO

        // Audio is mono with the LOW3 codec, at the bitrate held in audioBitrate.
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

    override fun setFleetClientRole(fleetCurrentRole: Int) {

        RtcHolder.rtcChannel.v(TAG, "setClientRole :: role = $fleetCurrentRole")

        // This mirrors setClientRole but keeps its own role and fleetChannelId. The fleet and main
        // roles change independently.
        if (fleetCurrentRole == this.fleetCurrentRole) {
            return
        }

        val oldRole = this.fleetCurrentRole
        this.fleetCurrentRole = fleetCurrentRole

        ttLog(
            TAG,
            "setFleetClientRole::channelId:$fleetChannelId,userId:$userId,role:$fleetCurrentRole,oldRole:$oldRole"
        )

        // The check uses fleetChannelId, not channelId, so a fleet role change can be applied
        // while the main channel is empty.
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
        IRtcEventHandler?.onRoleChanged(oldRole, fleetCurrentRole)

        /**
         * 上报 apm 日志
         */
        apmTrack("/core/rtc/change_role", callback = { addTag("options", "oldRole:$oldRole") })

    }

    override fun setGameMode(isGameMode: Boolean) {
        // Nothing happens when the mode is unchanged, so the audio device mode is only reapplied
        // on a real switch.
        if (this.isGameMode == isGameMode) {
            return
        }
        this.isGameMode = isGameMode

        setAudioDeviceModeWithScene()
    }

    override fun setHighQualityAudioParameters(fullband: Boolean, stereo: Boolean, fullBitrate: Boolean): Int {
        return -1
    }

    override fun setInEarMonitoringVolume(volume: Int): Int {
        ZRtcEngine?.setHeadphoneMonitorVolume(getZegoVolumeByLinearValue(volume))
        return 0
    }

    override fun setKtvMode(isKtvMode: Boolean) {
        // A repeat call with the same value skips all engine changes, including the AEC, AGC and
        // ANS settings below.
        if (this.isKtvMode == isKtvMode) {
            return
        }

        this.isKtvMode = isKtvMode
        // Echo cancellation stays on in both modes; only its strength differs, SOFT for KTV and
        // AGGRESSIVE otherwise.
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
            // mCanPCMData follows the custom audio IO state set just above: true only while KTV
            // mode has custom IO enabled.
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
        IRtcEventHandler?.onKtvRoleChanged(oldRole, role)


        /**
         * 上报 apm 日志
         */
        apmTrack("/core/rtc/ktv", "setKtvRole")

        return 0
    }

    override fun setLiveTranscoding(transcoding: TranscodingModels?): Int {
        // The transcoding argument is ignored. This call only refreshes the mix, and only when at
        // least one mix stream URL is already held.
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

    override fun setLocalVoiceReverbPreset(preset: Int): Int {
        // Only presets 1, 5, 6 and 7 map to an effect. Any other number, such as 2, clears reverb
        // with NONE instead of failing.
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

    override fun setPkMode(isPkMode: Boolean) {
        if (this.isPkMode == isPkMode) {
            return
        }

        this.isPkMode = isPkMode
        RtcHolder.rtcChannel.d(TAG, "setPkMode :: isPkMode = $isPkMode")

        ttLog(TAG, "setPkMode:: isPkMode:$isPkMode")

        // In KTV mode a PK switch leaves the played streams untouched; only the flag is updated.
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

    override fun setScreenCaptureSource() {
        Logger2.info(TAG, "setScreenCaptureSource :: ")

        // Custom audio IO is turned off first, so screen capture audio replaces it on the AUX
        // channel.
        enableCustomAudioIO(false)

        ZRtcEngine?.enableHardwareEncoder(true)
        ZRtcEngine?.enableHardwareDecoder(true)

        // Screen capture uses the AUX publish channel, so the main channel's camera and microphone
        // settings are left as they were.
        ZRtcEngine?.setVideoSource(ZegoVideoSourceType.SCREEN_CAPTURE, ZegoPublishChannel.AUX)
        ZRtcEngine?.setAudioSource(ZegoAudioSourceType.SCREEN_CAPTURE, ZegoPublishChannel.AUX)
        val config = ZegoVideoConfig()
        // This is a fixed portrait 720x1280 at 25 fps and 2500 kbps. Traffic control may lower the
        // frame rate, but not below 15.
        config.encodeWidth = 720
        config.encodeHeight = 1280
        config.captureWidth = 720
        config.captureHeight = 1280
        config.fps = 25
        config.bitrate = 2500
        ZRtcEngine?.setVideoConfig(config, ZegoPublishChannel.AUX)
        ZRtcEngine?.setMinVideoFpsForTrafficControl(15, ZegoPublishChannel.AUX)
    }

    override fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration?): Int {
        if (config == null) {
            RtcHolder.rtcChannel.w(TAG, "setVideoEncoderConfiguration :: config is null")
            return -1
        }
        val zegoConfig = ZegoVideoConfig()
        // Capture and encode sizes are set equal, so the engine does no scaling between them.
        zegoConfig.captureWidth = config.dimensions.width
        zegoConfig.encodeWidth = config.dimensions.width
        zegoConfig.captureHeight = config.dimensions.height
        zegoConfig.encodeHeight = config.dimensions.height
        zegoConfig.bitrate = config.bitrate
        zegoConfig.fps = config.frameRate
        // This is applied to the engine's default publish channel, not to AUX.
        ZRtcEngine?.setVideoConfig(zegoConfig)

        RtcHolder.rtcChannel.v(
            TAG,
            "setVideoEncoderConfiguration :: size = ${config.dimensions.width} x ${config.dimensions.height}, frameRate = ${config.frameRate}, bitrate = ${config.bitrate}"
        )

        return 0
    }


    override fun setVideoSource(source: VideoSource?): Int {
        // This always fails; callers must use the custom video capture path.
        RtcHolder.rtcChannel.w(TAG, "setVideoSource :: This method is deprecated after removing Agora SDK, use enableCustomVideoCapture instead")
        return -1
    }

    override fun setupLocalShareScreenPreview(local: VideoCanvas): Int {
        Logger2.info(TAG, "setupLocalShareScreenPreview ::")
        val canvas = ZegoCanvas(local.view)
        // Render mode 2 is fixed for the screen preview, whatever the canvas asks for; the AUX
        // channel matches the capture set up in setScreenCaptureSource.
        canvas.viewMode = viewModeTrans(2)
        ZRtcEngine?.startPreview(canvas, ZegoPublishChannel.AUX)
        return 0
    }

    override fun setupLocalVideo(local: VideoCanvas): Int {
        val canvas = ZegoCanvas(local.view)
        // The camera preview, unlike the screen preview, uses the canvas's own render mode.
        canvas.viewMode = viewModeTrans(local.renderMode)
        ZRtcEngine?.startPreview(canvas)
        return 0
    }

}
