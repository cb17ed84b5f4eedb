package com.daltavia.core.rtc.engine.zego

import android.graphics.Rect
import android.text.TextUtils
import app.audio.ChannelRegistry
import app.audio.RtcStub
import app.audio.VideoCanvas
import app.log4.Logger2
import app.rtc.RtcEngine
import rtc.VideoFrame
import app.rtc3.RtcHolder
import app.text.isNullish
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode
import im.zego.zegoexpress.constants.ZegoDataRecordType
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoDataRecordConfig
import im.zego.zegoexpress.entity.ZegoLogConfig
import im.zego.zegoexpress.entity.ZegoMixerTask
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig
import im.zego.zegoexpress.entity.ZegoVideoFrameParam
import im.zego.zegoexpress.entity.ZegoWatermark
import live.common.AudienceRole
import live.common.PixelFormat
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("DEPRECATION")
class ZRTCEngineAdapter : RtcEngine {
    private val TAG: String = ""

    var channelId: String? = ""
    var userId: Int = 0

    private var fleetChannelId: String? = ""  //舰队直播channelId

    private val channelCanvasHashMaps: HashMap<String?, HashMap<Int, ZegoCanvas>> = HashMap()  //多频道

    private var mIsShareScreenMode: Boolean = false
    private var mShareScreenCdnUrl: String? = null
    private var mShareScreenMixerTask: ZegoMixerTask? = null

    private var zegoMediaPlayer: ZegoMediaPlayer? = null
    private var currentPlayerState: ZegoMediaPlayerState = ZegoMediaPlayerState.NO_PLAY
    private var mIsEnableCapture: AtomicBoolean = AtomicBoolean(false)

    private var mCanPCMData = false

    private var mCachedBuffer: ByteBuffer? = null  //byteBuffer 缓存

    private var ZRtcEngine: ZegoExpressEngine? = null

    override fun setupRemoteVideo(remote: VideoCanvas): Int {
        // A room is required either on the adapter or on the canvas; the canvas's own channelId
        // wins, so a view can target a room other than the current one.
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
        // The canvas is stored even when the stream is not playing yet, keyed by room and uid, so
        // it can be attached once the stream appears.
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

    override fun startAudioMixing(
        filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int, startPos: Int
    ): Int {
        ttLog(TAG, "startAudioMixing:::channelId::$channelId" + ",filePath = $filePath, loopback = $loopback, replace = $replace, cycle = $cycle,startPos=$startPos")
        creatZegoMediaPlayer()

        // Stopping first keeps a new resource from loading over a player that is still playing or
        // paused; idle or finished players need no stop.
        if (currentPlayerState != ZegoMediaPlayerState.NO_PLAY
            && currentPlayerState != ZegoMediaPlayerState.PLAY_ENDED
        ) {
            zegoMediaPlayer!!.stop()
        }
        // With loopback the music is heard only locally; without it the player is mixed into the
        // published stream.
        zegoMediaPlayer!!.enableAux(!loopback)
        // A cycle of -1 means loop forever; any other value plays once, since no finite repeat
        // count is passed on.
        zegoMediaPlayer!!.enableRepeat(cycle == -1)
        zegoMediaPlayer!!.loadResourceWithPosition(filePath, startPos.toLong(), null)

        zegoMediaPlayer!!.start()
        return 0
    }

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

    fun startOrStopPublishStreamByRole(role: Int) {
        // Only presenters and mic speakers publish to the main room
        if (role == AudienceRole.PRESENT.value
            || role == AudienceRole.MIC_SPEAKER.value
        ) {
            val mConfig = ZegoPublisherConfig().apply {
                roomID = channelId
            }
            // In screen share mode the main channel carries the audio stream under the audio
            // suffix, matching the stream id published by startScreenCapture.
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
            // Without a fleet room, every publish channel is stopped; with one, only MAIN stops so
            // the fleet stream on AUX keeps running.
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

    override fun startPreview(): Int {
        ZRtcEngine?.startPreview()
        // The engine call's result is not reported; this always returns -1.
        return -1
    }

    override fun startScreenCapture(
        captureVideo: Boolean,
        captureAudio: Boolean,
        cndUrl: String?
    ) {
        Logger2.info(TAG, "startScreenCapture :: cndurl $cndUrl")

        ttLog(TAG, "startScreenCapture :: ")
        // The flag is set before the audio device mode is chosen so that the mode reflects the
        // screen share scene.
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
        // Screen video goes out on AUX while audio moves to MAIN, so MAIN is stopped and
        // republished under the audio suffix.
        ZRtcEngine?.enableCamera(true, ZegoPublishChannel.AUX)

        resumeScreenCapture()
        val videoStreamId = getStreamID(channelId, userId) + SUFFIX_SCREEN_SHARE_VIDEO
        //开始视频推流
        ZRtcEngine?.startPublishingStream(videoStreamId, mConfig, ZegoPublishChannel.AUX)

        // MAIN must stop before republishing, because its old stream id has no screen share
        // suffix.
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
        // The mixer task is built from the video stream id and pushed to the CDN url given by the
        // caller.
        startShareScreenMixTask(videoStreamId, cndUrl, true)

    }

    override fun stopAudioMixing(): Int {
        ttLog(TAG, "stopAudioMixing:::channelId::$channelId")
        creatZegoMediaPlayer()
        zegoMediaPlayer?.stop()
        return 0
    }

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

    fun stopPullShareScreenCdn(cdnUrl: String) {
        // The cdnUrl argument is unused; the stream id is derived from the current channelId only.
        ZRtcEngine?.stopPlayingStream(getPullCdnStreamId(channelId))
    }

    /**
     * Teardown runs in reverse of startScreenCapture: AUX and MAIN publishing stop, then normal
     * role publishing resumes before capture ends.
     */
    override fun stopScreenCapture() {
        ttLog(TAG, "stopScreenCapture :: ")
        mIsShareScreenMode = false
        setAudioDeviceModeWithScene()

        ZRtcEngine?.enableCamera(false, ZegoPublishChannel.AUX)

        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.AUX)

        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.MAIN)

        // The flag was cleared above, so this republishes MAIN under the plain stream id.
        resumePublishStreamByRole()

        ZRtcEngine?.stopScreenCapture()

        mCanPCMData = true
        enableCustomAudioIO(true)
        setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3.value())

        // The task reference is cleared right away rather than in the callback, so a second stop
        // call does not stop it again.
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
     * Unlike startAudioMixing, the aux and repeat settings from the previous mixing call are kept.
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

    override fun uploadRtcLog(callback: (code: Int) -> Unit) {
        ZRtcEngine?.uploadLog { rtcCode ->
            RtcHolder.rtcChannel.v(TAG, "uploadRtcLog :: code = $rtcCode")
            callback(rtcCode)
        }
    }

    fun addVideoWatermark(watermarkStub: RtcStub?): Int {
        watermarkStub ?: return -1
        var watermarkPath = watermarkStub.stubName ?: return -1
        if (watermarkPath.startsWith("/assets/")) {
            watermarkPath = watermarkPath.replace("/assets/", "asset://")
            watermarkStub.stubLabel = watermarkPath
        }
        // The rectangle runs from (stubFlags, stubCount) to that origin plus stubLimit across and
        // stubId down. Example: 10, 20, 100, 50 gives Rect(10, 20, 110, 70).
        val watermark = ZegoWatermark(
            watermarkPath, Rect(
                watermarkStub.stubFlags,
                watermarkStub.stubCount,
                watermarkStub.stubFlags + watermarkStub.stubLimit,
                watermarkStub.stubCount + watermarkStub.stubId
            )
        )
        ZRtcEngine?.setPublishWatermark(watermark, false)
        return 0
    }

    override fun pushVideoFrame(frame: VideoFrame): Boolean {
        // Frames pushed before capture is enabled are dropped and reported as false, so callers
        // can tell the frame was not sent.
        if (!mIsEnableCapture.get()) {
            RtcHolder.rtcChannel.v(TAG, "pushVideoFrame :: push not start yet")
            return false
        }
        val dataLength = frame.data.size
        // The direct buffer is reallocated only when the frame byte length changes, so frames of a
        // steady size reuse one buffer. Example: a 640x480 NV21 frame is 460800 bytes, and every
        // later frame of that size skips allocation.
        if ((mCachedBuffer == null || mCachedBuffer!!.capacity() != dataLength)) {
            mCachedBuffer = ByteBuffer.allocateDirect(dataLength)
        }
        // clear() resets position to zero before put, so each frame is written from the start of
        // the buffer and the previous frame's bytes are overwritten.
        mCachedBuffer?.clear()
        mCachedBuffer?.put(frame.data)

        val videoFrameParam = ZegoVideoFrameParam().apply {
            width = frame.width
            height = frame.height
            // Only the first two planes get a stride, both equal to the frame width, which matches
            // NV21's Y plane and interleaved VU plane at one byte per pixel.
            strides[0] = frame.width
            strides[1] = frame.width
            format = when (frame.pixelFormat) {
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

    fun setLogFile(logPath: String?, logSize: Long) {
        ZegoExpressEngine.setLogConfig(ZegoLogConfig().apply {
            this.logPath = logPath
            this.logSize = logSize
        })
    }

    companion object {
        private const val SUFFIX_SCREEN_SHARE_AUDIO = "_screen_share_audio"
        private const val SUFFIX_SCREEN_SHARE_VIDEO = "_screen_share_video"
    }



}
