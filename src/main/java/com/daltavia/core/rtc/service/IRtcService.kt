/*
 * Defines the provider-neutral contract callers use to run a live audio and video session: joining
 * and leaving the main and fleet channels, switching roles, local camera preview and pushing
 * custom frames, binding remote views, CDN publishing, audio mixing and effects, recording, screen
 * capture and cross-channel media relay. Session values such as the token, push URL, channel, uid,
 * live ext and liveMode are handed in through their own setters. The short joinChannel overloads
 * then read them, so these setters come before a join. Listeners are registered once and are not
 * passed per call.
 */
package com.daltavia.core.rtc.service

import android.view.TextureView
import app.audio.ChannelMediaInfo
import app.lifecycle.ForegroundListener
import app.rtc.RtcEventListener
import app.rtc.VideoFrame
import channel2.ChannelConfigMarker
import channel2.ChannelInfo
import com.daltavia.base.media.camera.camera.CameraEngine
import com.daltavia.core.rtc.config.VideoEncoderConfig
import live.common.AudienceRole
import live.common.LiveScene
import live.common.RtcProvider
import mask.MaskLoader
import mask.MaskState

interface IRtcService {

    /**
     * The provider backing this service; the implementation returns the provider it was
     * constructed with.
     */
    val serviceType: RtcProvider

    /**
     * Sets the view that shows the local camera. If no camera is open yet, the implementation
     * keeps the view and attaches it when the camera starts.
     */
    fun setLocalPreview(textureView: TextureView?)

    fun setCaptureSource()

    fun setGameMode(gameMode: Boolean)

    fun getCamera(): CameraEngine?

    fun setPkMode(mPk: Boolean)

    /**
     * Returns the speakerphone state the engine reports after the switch, not the flag that was
     * passed in.
     */
    fun switchSpeakerPhone(flag: Boolean): Boolean

    fun startPreview()

    fun stopPreview()

    fun enableVideo(config: VideoEncoderConfig?)

    fun isVideoEnabled(): Boolean

    fun enableLocalVideo(enabled: Boolean)

    fun setAudioKtvMode(enabled: Boolean)

    fun destroy()

    fun registerEventHandler(handler: RtcEventListener?)

    fun unRegisterEventHandler(handler: RtcEventListener?)

    fun clearEventHandler()

    /**
     * openCamera and enableVad default to false, so a caller that omits them joins with the local
     * camera off and passes false to the volume indication setup. In the implementation a null
     * accessToken or channelId makes the join do nothing except report the error.
     */
    fun joinChannel(
        accessToken: String?,
        pushUrl: String?,
        channelId: String?,
        clientRole: AudienceRole,
        config: VideoEncoderConfig = VideoEncoderConfig(),
        openCamera: Boolean? = false,
        enableVad: Boolean? = false,
        cb: ((Int, Any?) -> Unit)? = null
    )

    fun leaveChannel()

    // 退出声音混播
    fun stopAudioMixing()

    fun getAudioMixingCurrentPosition(): Int

    val isSpeakerphoneEnabled: Boolean

    fun isEnabledCustomVideoCapture(): Boolean

    fun uploadRtcLog(getCallbackResult: (Int?) -> Unit)

    // 恢复混音
    fun resumeAudioMixing()

    // 获取当前混音音量
    fun getAudioMixingVolume(): Int

    // 混音时调整音量
    fun adjustAudioMixingVolume(volume: Int)

    // 混音时开始播放
    fun startAudioMixing(path: String?, loopback: Boolean, replace: Boolean, cycle: Int, callback: (() -> Unit)?)

    fun setIsPlayAudioMixing(isPlayAudioMixing: Boolean)

    fun getIsPlayAudioMixing(): Boolean

    fun getAudioMixingDuration(): Int

    // 停止播放音乐
    fun stopMusic()

    // 暂停音乐
    fun pauseAudioMixing()

    fun playMusic(path: String?, cycle: Int)

    fun playMusic(path: String?, isLocal: Boolean, cycle: Int)

    fun switchMusicType(path: String, state: Int)

    fun resumeScreenCapture()

    fun playLaugh(soundId: Int, isLoop: Boolean)

    fun playApplaud(soundId: Int, isLoop: Boolean)

    fun playEffect(soundId: Int, path: String?, cycle: Int, isLocal: Boolean)

    fun setKtvRole(role: Int)

    fun startAudioRecording(path: String?, quality: Int)

    fun stopAudioRecording()

    fun stopAudioRecording(cb: (success: Boolean, docId: String) -> Unit)

    fun adjustRecordingSignalVolume(vol: Int)

    /**
     * Returns the stream id that sendStreamMessage expects; the implementation returns 0 when no
     * engine exists.
     */
    fun createDataStream(reliable: Boolean, ordered: Boolean): Int

    /**
     * Sends raw bytes on a stream created by createDataStream.
     */
    fun sendStreamMessage(streamId: Int, b: ByteArray)

    fun startScreenCapture(param: String?)

    fun resetAudio()

    fun getVideoSource(): ChannelConfigMarker?

    fun startChannelMediaRelay(srcChannelInfo: ChannelMediaInfo?, descChannelInfo: ChannelMediaInfo?): Int

    fun stopScreenCapture()

    /**
     * Switches between audience and presenter on a session that is already set up. config is only
     * used when the new role turns video on.
     */
    fun changeRole(role: AudienceRole, config: VideoEncoderConfig = VideoEncoderConfig())

    fun createChannelMediaInfo(channelId: String?, accessToken: String?, uid: Int): ChannelMediaInfo

    fun stopChannelMediaRelay()

    /**
     * Joins with the token, push URL and channel kept by saveData or by the last full join.
     */
    fun joinChannel(role: AudienceRole, config: VideoEncoderConfig)

    fun joinChannel(role: AudienceRole)

    fun dispatchMaskState(maskState: MaskState, loaders: List<MaskLoader>)

    fun disconnectScreenCapture()// 断开分享屏幕的连接

    fun muteLocalAudioStream(isMute: Boolean)

    fun muteLocalVideoStream(isMute: Boolean)

    fun muteAllRemoteVideoStream(isMute: Boolean)

    fun muteAllRemoteAudioStream(isMute: Boolean)

    fun muteRemoteAudioStream(uid: Int, isMute: Boolean)

    fun enableCustomVideoCapture(customCaptureState: Boolean)

    fun bindTextureView(rtcTextureView: TextureView?, uid: Int, channelName: String?)

    fun getTextureView(uid: Int, channelId: String?): TextureView?

    fun setupShareScreenPreview(textureView: TextureView?)

    /**
     * Delegates to the engine, so it is null once the engine has been destroyed.
     */
    fun getFleetChannelId(): String?

    fun pushVideoFrame(livePreviewFrame: VideoFrame)

    fun bindCdnTextureView(mLocalTextureView: TextureView?, cdnStreamWs: String?, localUid: Int)

    // 还原所有状态
    fun resetAgoraManagerParams()

    fun renewToken(token: String?)

    fun registerFirstLocalFrameListener(listener: ForegroundListener?)

    fun retryPushToCDN()

    fun setLocalVoiceReverbPreset(preset: Int)

    fun playMusic(path: String?, isLocal: Boolean)

    fun setPushUrl(pushUrl: String?)

    /**
     * Takes the IM user id. The implementation derives the numeric RTC uid from it and falls back
     * to 0.
     */
    fun setUid(uid: String)

    fun setChannelJoined(isJoined: Boolean)

    /**
     * Joins the secondary fleet channel with the uid and prefix already set. rtcExtInfo receives
     * the engine's result.
     */
    fun joinFleetChannel(
        channelId: String?,
        role: AudienceRole,
        rtcExtInfo: ((Int?, Any?) -> Unit)? = null
    )

    fun leaveFleetChannel()

    fun isJoinChannelInvoked(): Boolean

    fun setPushSuccess(isPushSuccess: Boolean)

    fun removePushStream()

    /**
     * Needs to be set before joinChannel, enableVideo and changeRole, because each of them
     * branches on it to decide about video, the audio profile and the headset.
     */
    var liveMode: LiveScene?

    fun getUid(): String?

    fun getRole(): AudienceRole?

    fun setLiveExt(liveId: Int?, prefix: String?)

    fun changeFleetRole(role: AudienceRole)

    /**
     * Toggles the headset connection. The callback gets true when it connected and false when it
     * disconnected.
     */
    fun resetHeadSet(callback: ((useHeadSet: Boolean) -> Unit)? = null)

    fun disableThreeVideo(isDefaultJoin: Boolean)

    /**
     * Stores the values that the short joinChannel overloads read later.
     */
    fun saveData(accessToken: String?, pushUrl: String?, channelId: String?)

    fun destroyRtcChannel(channelInfo: ChannelInfo?)

    fun leaveRtcChannel(channelInfo: ChannelInfo?)

}
