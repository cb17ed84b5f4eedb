/*
 * Declares the engine contract the app programs against for real-time audio and video. It covers
 * joining and leaving channels, muting local and remote streams, rendering and preview, screen
 * capture, audio mixing and effects, CDN publishing and media relay, and fleet, PK, game and KTV
 * modes. Most calls return an Int status whose meaning is left to the implementation. Channel
 * join, audio recording and log upload also report through callbacks. Channel objects are typed
 * Any?, so the interface imposes no channel type.
 */
package app.rtc

import model.BeautyOptions
import model.CameraCapturerConfiguration
import channel2.ChannelEventMarker
import channel2.ChannelStateMarker
import rtcbase.RtcType
import android.view.SurfaceView
import app.audio.TranscodingModels
import rtcmodel.UserInfo
import video.VideoRenderer
import video.VideoSource
import android.content.Context
import android.view.TextureView
import app.audio.ChannelRegistry
import app.audio.VideoCanvas
import app.audio.VideoEncoderConfiguration

interface RtcEngine {
    /**
     * The profile is a raw Int code; the interface defines no constants for it.
     */
    fun setChannelProfile(profile: Int): Int
    /** 设置客户端角色 **/
    fun setClientRole(role: Int): Int

    /** 设置分辨率、帧率等视频编码质量信息 **/
    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration?): Int

    /**
     * These two take no arguments, unlike enableLocalVideo below, which takes a Boolean.
     */
    fun enableVideo(): Int
    fun disableVideo(): Int

    fun enableLocalVideo(enabled: Boolean): Int

    /**
     * Both take the wanted muted state as a Boolean rather than toggling.
     */
    fun muteLocalVideoStream(muted: Boolean): Int
    fun muteAllRemoteVideoStreams(muted: Boolean): Int

    /** 设置本地视频预览 **/
    fun setupLocalShareScreenPreview(local: VideoCanvas): Int

    /** 设置远端用户的视频属性 **/
    fun setupRemoteVideo(remote: VideoCanvas): Int

    /** 开始录制通话 **/
    fun startAudioRecording(filePath: String?, quality: Int): Int

    /** 停止录制通话 **/
    fun stopAudioRecording(): Int

    fun muteAllRemoteAudioStreams(muted: Boolean): Int

    fun muteLocalAudioStream(muted: Boolean): Int

    /**
     * Per-user counterpart of muteAllRemoteAudioStreams, keyed by the Int uid.
     */
    fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int

    fun setEnableSpeakerphone(enabled: Boolean): Int

    /**
     * Read side of setEnableSpeakerphone.
     */
    fun isSpeakerphoneEnabled(): Boolean

    /**
     * The transcoding flag travels with the URL; removePublishStreamUrl takes only the URL string.
     */
    fun addPublishStreamUrl(url: String?, transcodingEnabled: Boolean): Int

    fun removePublishStreamUrl(url: String?): Int

    fun setLocalVoiceReverbPreset(preset: Int): Int

    /**
     * Takes separate video and audio flags and a URL string. The resume, disconnect and stop calls
     * take no arguments, so they act on capture state held by the implementation.
     */
    fun startScreenCapture(captureVideo: Boolean, captureAudio: Boolean, cndUrl: String?)

    fun resumeScreenCapture()

    fun disconnectScreenCapture()

    fun stopScreenCapture()

    /** 加入audio channel **/
    fun joinChannel(token: String?, channelName: String?, optionalInfo: String?, optionalUid: Int, liveId: Int?, prefix: String?, cb: ((errorCode: Int, result: Any?) -> Unit)?): Int

    /** 离开audio channel **/
    fun leaveChannel(): Int

    /** 更新通道token **/
    fun renewToken(token: String?): Int

    /** 销毁函数 **/
    fun destroy()

    /** 获取TextureView实例 **/
    fun getRenderTextureView(context: Context): TextureView

    fun startPreview(): Int
    fun stopPreview(): Int

    // screen capture
    fun setScreenCaptureSource()

    /**
     * Binds a CDN URL to the same VideoCanvas type that setupRemoteVideo uses.
     */
    fun bindCdnVideo(cdnUrl: String?, remote: VideoCanvas): Int

    fun enableCustomVideoCapture(enable: Boolean)


    /**
     * The callback is non-null and receives a Boolean and a String; joinChannel's callback, by
     * contrast, is nullable.
     */
    fun setAudioRecordCallback(callback: (Boolean, String) -> Unit)

    fun setKtvRole(role: Int): Int

    /**
     * Two overloads exist: this one adds startPos, and the shorter one omits it.
     */
    fun startAudioMixing(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int, startPos: Int): Int

    fun startAudioMixing(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int): Int

    fun stopAudioMixing(): Int

    fun pauseAudioMixing(): Int

    fun resumeAudioMixing(): Int

    fun getAudioMixingDuration(): Int

    fun getAudioMixingCurrentPosition(): Int

    /**
     * Takes a path and a position, like startAudioMixing's filePath and startPos.
     */
    fun switchMusicType(pathToSwitch: String?, position: Int): Int

    fun adjustAudioMixingVolume(volume: Int): Int

    fun getAudioMixingPlayoutVolume(): Int

    fun adjustRecordingSignalVolume(volume: Int): Int

    fun setLogFile(filePath: String?): Int

    /**
     * setPkMode, setGameMode and setKtvMode each take one Boolean and return nothing, so no status
     * comes back.
     */
    fun setPkMode(isPkMode: Boolean)

    fun setGameMode(isGameMode: Boolean)

    /**
     * The fleet calls form their own group: a role setter, getFleetChannelId, joinFleetChannel
     * with a nullable callback, and leaveFleetChannel.
     */
    fun setFleetClientRole(fleetCurrentRole: Int)

    fun getFleetChannelId(): String?

    fun joinFleetChannel(fleetChannelId: String?, userId: Int, mPrefix: String?, callback: ((errorCode: Int, result: Any?) -> Unit)?): Int

    fun leaveFleetChannel(): Int

    /**
     * report_vad is passed along with the interval and smooth Int values.
     */
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, report_vad: Boolean): Int

    /**
     * The relay configuration is typed ChannelRegistry and may be null; stopChannelMediaRelay
     * takes nothing.
     */
    fun startChannelMediaRelay(channelMediaRelayConfiguration: ChannelRegistry?): Int

    fun stopChannelMediaRelay(): Int

    /**
     * Both this and destroyRtcChannel take Any?, so a null or a channel object of any type
     * compiles.
     */
    fun leaveRtcChannel(channel: Any?)

    fun destroyRtcChannel(rtcChannel: Any?)

    fun setKtvMode(isKtvMode: Boolean)

    /**
     * The callback receives only an Int code.
     */
    fun uploadRtcLog(callback: (code: Int) -> Unit)

    fun setAudioProfile(profile: Int, scenario: Int): Int

    fun disableAudio(): Int

    fun enableAudio(): Int

    /**
     * soundId is an Int, matching the Int that RtcEventHandler.onAudioEffectFinished carries.
     */
    fun playEffect(soundId: Int, filePath: String?, loopCount: Int, pitch: Double, pan: Double, gain: Double, publish: Boolean): Int

    fun setParameters(parameters: String?): Int

    /**
     * Takes an Int id and a nullable ByteArray payload.
     */
    fun sendStreamMessage(cmdID: Int, data: ByteArray?): Int

    fun createDataStream(reliable: Boolean, ordered: Boolean): Int

    fun getCameraMaxZoomFactor(): Float
    fun getConnectionState(): Int
    fun getErrorDesc(errno: Int): String?
    fun getNativeHandle(): Long
    fun getParameter(parameter: String?, args: String?): String?
    fun getRenderSurfaceView(context: Context): SurfaceView
    /**
     * Lets callers ask which RtcType backs this interface.
     */
    fun getRtcType(): RtcType
    fun getSdkVersion(): String
    fun getUserInfoByUid(uid: Int, userInfo: UserInfo?): Int
    fun getUserInfoByUserAccount(userAccount: String?, userInfo: UserInfo?): Int
    fun isCameraAutoFocusFaceModeSupported(): Boolean
    fun isCameraExposurePositionSupported(): Boolean
    fun isCameraFocusSupported(): Boolean
    fun isCameraTorchSupported(): Boolean
    fun isCameraZoomSupported(): Boolean
    fun isTextureEncodeSupported(): Boolean
    fun joinChannelWithUserAccount(token: String?, channelName: String?, userAccount: String?): Int
    fun muteRemoteVideoStream(uid: Int, muted: Boolean): Int
    fun pauseAudio(): Int
    fun pullPlaybackAudioFrame(data: ByteArray?, lengthInByte: Int): Int
    fun pushExternalAudioFrame(data: ByteArray?, timeStamp: Long): Int
    fun rate(callId: String?, rating: Int, description: String?): Int
    fun registerAudioFrameObserver(observer: ChannelStateMarker?): Int
    fun registerLocalUserAccount(appId: String?, userAccount: String?): Int
    fun registerMediaMetadataObserver(observer: ChannelEventMarker?, type: Int): Int
    /**
     * Takes RtcEngineEventListener, a different type from RtcEventHandler.
     */
    fun removeHandler(handler: RtcEngineEventListener?)
    fun removeInjectStreamUrl(url: String?): Int
    fun resumeAudio(): Int
    fun setAudioMixingPosition(pos: Int): Int
    fun setBeautyEffectOptions(enabled: Boolean, options: BeautyOptions?): Int
    fun setCameraAutoFocusFaceModeEnabled(enabled: Boolean): Int
    fun setCameraCapturerConfiguration(config: CameraCapturerConfiguration?): Int
    fun setCameraExposurePosition(positionXinView: Float, positionYinView: Float): Int
    fun setCameraFocusPositionInPreview(positionX: Float, positionY: Float): Int
    fun setCameraTorchOn(isOn: Boolean): Int
    fun setCameraZoomFactor(factor: Float): Int
    fun setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker: Boolean): Int
    fun setDefaultMuteAllRemoteAudioStreams(muted: Boolean): Int
    fun setDefaultMuteAllRemoteVideoStreams(muted: Boolean): Int
    fun setEncryptionMode(encryptionMode: String?): Int
    fun setEncryptionSecret(secret: String?): Int
    fun setExternalAudioSink(enabled: Boolean, sampleRate: Int, channels: Int): Int
    fun setExternalAudioSource(enabled: Boolean, sampleRate: Int, channels: Int): Int
    /**
     * Returns Unit, unlike the Int-returning setExternalAudioSource and setExternalAudioSink.
     */
    fun setExternalVideoSource(enabled: Boolean, useTexture: Boolean, pushMode: Boolean)
    fun setHighQualityAudioParameters(fullband: Boolean, stereo: Boolean, fullBitrate: Boolean): Int
    fun setInEarMonitoringVolume(volume: Int): Int
    fun setLiveTranscoding(transcoding: TranscodingModels?): Int
    fun setLocalPublishFallbackOption(option: Int): Int
    fun setLocalRenderMode(mode: Int): Int
    fun setLocalVideoMirrorMode(mode: Int): Int
    fun setLocalVideoRenderer(render: VideoRenderer?): Int
    fun setLocalVoiceChanger(voiceChanger: Int): Int
    fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int
    fun setLocalVoicePitch(pitch: Double): Int
    fun setLocalVoiceReverb(reverbKey: Int, value: Int): Int
    fun setLogFileSize(fileSizeInKBytes: Int): Int
    fun setLogFilter(filter: Int): Int
    fun setMixedAudioFrameParameters(sampleRate: Int, samplesPerCall: Int): Int
    fun setPlaybackAudioFrameParameters(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int): Int
    fun setRecordingAudioFrameParameters(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int): Int
    fun setRemoteDefaultVideoStreamType(streamType: Int): Int
    fun setRemoteRenderMode(uid: Int, mode: Int): Int
    fun setRemoteSubscribeFallbackOption(option: Int): Int
    fun setRemoteUserPriority(uid: Int, userPriority: Int): Int
    fun setRemoteVideoRenderer(uid: Int, render: VideoRenderer?): Int
    fun setRemoteVideoStreamType(uid: Int, streamType: Int): Int
    fun setRemoteVoicePosition(uid: Int, pan: Double, gain: Double): Int
    fun setVideoSource(source: VideoSource?): Int
    fun setupLocalVideo(local: VideoCanvas): Int
    /**
     * Takes the app's own VideoFrame and returns a Boolean rather than an Int status.
     */
    fun pushVideoFrame(frame: VideoFrame): Boolean
}
