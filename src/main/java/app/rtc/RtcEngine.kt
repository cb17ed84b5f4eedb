package app.rtc

import android.content.Context
import android.view.TextureView
import app.audio.ChannelRegistry
import app.audio.VideoCanvas
import app.audio.VideoEncoderConfiguration

/**
 * Most calls return an Int status; the screen-capture, mode and callback setters return nothing,
 * so callers get no status code from them.
 */
interface RtcEngine {
    fun setChannelProfile(profile: Int): Int
    /** 设置客户端角色 **/
    fun setClientRole(role: Int): Int

    /** 设置分辨率、帧率等视频编码质量信息 **/
    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration): Int

    fun enableVideo(): Int
    fun disableVideo(): Int

    fun enableLocalVideo(enabled: Boolean): Int

    fun muteLocalVideoStream(muted: Boolean): Int
    fun muteAllRemoteVideoStreams(muted: Boolean): Int

    /** 设置本地视频预览 **/
    fun setupLocalShareScreenPreview(local: VideoCanvas): Int

    /** 设置远端用户的视频属性 **/
    fun setupRemoteVideo(remote: VideoCanvas): Int

    /** 开始录制通话 **/
    fun startAudioRecording(filePath: String, quality: Int): Int

    /** 停止录制通话 **/
    fun stopAudioRecording(): Int

    fun muteAllRemoteAudioStreams(muted: Boolean): Int

    fun muteLocalAudioStream(muted: Boolean): Int

    fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int

    fun setEnableSpeakerphone(enabled: Boolean): Int

    fun isSpeakerphoneEnabled(): Boolean

    fun addPublishStreamUrl(url: String, transcodingEnabled: Boolean): Int

    fun removePublishStreamUrl(url: String): Int

    fun setLocalVoiceReverbPreset(preset: Int): Int

    fun startScreenCapture(
        captureVideo: Boolean,
        captureAudio: Boolean,
        screenId: String,
    )

    fun resumeScreenCapture()

    fun disconnectScreenCapture()

    fun stopScreenCapture()

    /** 加入audio channel **/
    fun joinChannel(
        token: String,
        channelName: String,
        optionalInfo: String,
        optionalUid: Int,
        liveId: Int?,
        prefix: String,
        cb: (Int, Any?) -> Unit,
    ): Int

    /** 离开audio channel **/
    fun leaveChannel(): Int

    /** 更新通道token **/
    fun renewToken(token: String): Int

    /** 销毁函数 **/
    fun destroy()

    /** 获取TextureView实例 **/
    fun getRenderTextureView(context: Context): TextureView

    fun startPreview(): Int
    fun stopPreview(): Int

    // screen capture
    fun setScreenCaptureSource()

    fun bindCdnVideo(cdnUrl: String, remote: VideoCanvas): Int

    fun enableCustomVideoCapture(enabled: Boolean)

    /**
     * Reports its result as a Boolean, not an Int status code.
     */
    fun pushVideoFrame(frame: VideoFrame): Boolean

    /**
     * Accepts null, so a caller can pass no callback.
     */
    fun setAudioRecordCallback(callback: ((Boolean, String) -> Unit)?)

    fun setKtvRole(role: Int): Int

    /**
     * Takes an explicit startPos; the overload below leaves the start position to the
     * implementation.
     */
    fun startAudioMixing(
        filePath: String,
        loopback: Boolean,
        replace: Boolean,
        cycle: Int,
        startPos: Int,
    ): Int

    fun startAudioMixing(
        filePath: String,
        loopback: Boolean,
        replace: Boolean,
        cycle: Int,
    ): Int

    fun stopAudioMixing(): Int

    fun pauseAudioMixing(): Int

    fun resumeAudioMixing(): Int

    fun getAudioMixingDuration(): Int

    fun getAudioMixingCurrentPosition(): Int

    fun switchMusicType(pathToSwitch: String, position: Int): Int

    fun adjustAudioMixingVolume(volume: Int): Int

    fun getAudioMixingPlayoutVolume(): Int

    fun adjustRecordingSignalVolume(volume: Int): Int

    fun setLogFile(filePath: String): Int

    fun setPkMode(mode: Boolean)

    fun setGameMode(mode: Boolean)

    fun setFleetClientRole(subRole: Int)

    fun getFleetChannelId(): String

    fun joinFleetChannel(
        channelId: String,
        uid: Int,
        nickname: String,
        cb: (Int, Any?) -> Unit,
    ): Int

    fun leaveFleetChannel(): Int

    fun enableAudioVolumeIndication(interval: Int, smooth: Int, report_vad: Boolean): Int

    fun startChannelMediaRelay(channelMediaRelayConfiguration: ChannelRegistry): Int

    fun stopChannelMediaRelay(): Int

    /**
     * Takes Any? so this interface exposes no SDK channel type; callers may pass null.
     */
    fun leaveRtcChannel(rtcChannel: Any?)

    fun destroyRtcChannel(rtcChannel: Any?)

    fun setKtvMode(mode: Boolean)

    /**
     * The result arrives as the callback's Int, not as a return value.
     */
    fun uploadRtcLog(callback: (Int) -> Unit)

    fun setAudioProfile(profile: Int, scenario: Int): Int

    fun disableAudio(): Int

    fun enableAudio(): Int

    fun playEffect(
        soundId: Int,
        filePath: String,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean,
    ): Int

    /**
     * Free-form string handed to the implementation; its format is not checked here.
     */
    fun setParameters(parameters: String): Int

    fun sendStreamMessage(streamId: Int, message: ByteArray): Int

    fun createDataStream(reliable: Boolean, ordered: Boolean): Int
}
