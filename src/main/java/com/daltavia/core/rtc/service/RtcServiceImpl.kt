/*
 * Implements IRtcService over one RtcEngine that is built in the constructor; only the ZEGO
 * provider is accepted, and any other makes construction throw. Fields hold the session state:
 * channel, token, push URL, role, liveMode, RTC uid and live ext. joinChannel, the video helpers
 * and the telemetry events all read these fields, so their setters have to run before a join. With
 * custom capture enabled, the service owns a camera whose frames are converted and pushed into the
 * engine once a join has been invoked, and the first frame of each camera start raises a
 * first-frame event. leaveChannel and resetAgoraManagerParams clear the per-session flags, and
 * destroy drops the engine.
 */
package com.daltavia.core.rtc.service

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import apm.sdk.ApmSdk as StatisticsReporter
import app.audio.ChannelMediaInfo
import app.audio.ChannelRegistry
import app.audio.VideoCanvas
import app.audio.VideoEncoderConfiguration
import app.media.camera.CameraFactory
import channel2.ChannelConfigMarker
import channel2.ChannelInfo
import com.daltavia.base.media.camera.camera.CameraConfig
import com.daltavia.base.media.camera.camera.CameraEngine
import com.daltavia.core.rtc.RtcService
import com.daltavia.core.rtc.config.VideoEncoderConfig
import com.daltavia.core.rtc.engine.zego.ZRTCEngineAdapter
import format.FrameFormat
import im.zego.zegoexpress.constants.ZegoScenario
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import app.lifecycle.ForegroundListener
import live.common.AudienceRole
import live.common.CdnConfig
import live.common.LiveScene
import live.common.PixelFormat
import live.common.RtcProvider
import mask.MaskClearable
import mask.MaskController
import mask.MaskLoader
import mask.MaskState
import org.json.JSONObject
import app.proxy.TracingInvocationHandler
import app.rtc.AudioRouter as HeadSetHelper
import app.rtc.RtcEngine
import app.rtc.RtcEventAdapter
import app.rtc.RtcEngineEventListener as RtcEventCallback
import app.rtc.RtcEventDispatcher
import app.rtc.RtcEventListener
import app.rtc.VideoFrame
import app.rtc2.RtcConfig
import app.rtc3.RtcHolder
import app.util.AesCipher
import app.util.AppInfo
import app.util.TimeFormatter as DateUtils2
import app.util.PathUtils

/**
 * eventHandler serves both as the engine's callback sink and as the list of listeners added
 * through registerEventHandler. rtcConfig supplies the capture switch, beauty processor, audio
 * bitrate and H265 settings.
 */
internal class RtcServiceImpl constructor(
    private val context: Context,
    private val eventHandler: RtcEventDispatcher,
    private val rtcServiceType: RtcProvider,
    private val rtcConfig: RtcConfig,
) : IRtcService {
    private var loaclFramePreviewListener: ForegroundListener? = null

    private val TAG: String = RtcServiceImpl::class.java.simpleName
    private val PUSH_BG_COLOR = "#000000"

    /**
     * 视频模式列表
     */
    private val videoModes = arrayOf(
        LiveScene.VIDEO_LIVE,
        LiveScene.VIDEO_CALL,
        LiveScene.PK_LIVE,
        LiveScene.AUDIO_VIDEO_ITEM,
        LiveScene.FRIEND_LIVE
    )

    /**
     * Null after destroy. Every call below goes through ?., so at that point those calls silently
     * do nothing.
     */
    private var rtcEngine: RtcEngine? = null
    /**
     * Kept by saveData and by each full join, and read by the short joinChannel overloads.
     */
    private var accessToken: String? = null
    private var channelId: String? = null

    /**
     * IM UserId
     */
    private var mUserId: String? = ""
    /**
     * URL used by the CDN publish and remove calls. setPushUrl never overwrites it with an empty
     * value.
     */
    private var pushUrl: String? = null

    /**
     * RTC uid
     */
    private var mRtcUid: Int = 0
    /**
     * Starts as AUDIENCE, so enableLocalVideo(true) does not open the camera until a join or
     * changeRole sets another role.
     */
    private var agoraRole = AudienceRole.AUDIENCE

    /**
     * 直播 id 与前缀
     */
    private var mLiveId: Int? = null
    /**
     * mLiveId goes only to joinChannel, while mPrefix goes to both joinChannel and
     * joinFleetChannel; both are set only through setLiveExt.
     */
    private var mPrefix: String? = null

    /**
     * 是否关闭视频 (双人视频匹配房间需要屏蔽视频)
     */
    private var disableThreeVideo = false
    /**
     * A null value takes the non-video paths everywhere: no video at join, and false from
     * isVideoEnabled.
     */
    override var liveMode: LiveScene? = null
        set(value) {
            RtcHolder.rtcChannel.d(TAG, "setLiveMode :: liveMode = $value")
            field = value
        }

    /**
     * Becomes true only after addPublishStreamUrl returns 0. setPushSuccess treats a change from
     * true to false as the signal to remove the published URL.
     */
    private var pushSuccess = false

    /**
     * 是否为K歌模式
     */
    private var isKtvMode = false

    /**
     * 频道是否加入成功
     */
    private var channelJoined = false

    /**
     * Plain flag kept for callers through the getter and setter; nothing in this class updates it
     * from engine events.
     */
    private var isPlayingAudioMixing = false

    /**
     * 是否添加了违规提示水印
     */
    private var breakRuleWaterAdded = false
    private var breakRuleTime: Long = 0

    // 标记是否调用加入频道方法
    private var mIsJoinChannelInvoked: Boolean = false

    /**
     * Mirrors the last value passed to rtcEngine.enableLocalVideo. It lets enableLocalVideo(true)
     * skip the engine call when local video is already on.
     */
    private var isLocalVideoEnabled = false

    private var openLBHQ = "cdn"
    private val lbhqType = "lbhq"

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before the preview view,
     * first-frame flag, camera and mask controller declared further down exist; nothing reached
     * from here may touch them. If the engine cannot be created, the failure leaves the
     * constructor.
     */
    init {
        // Obtains the headset helper for this context before the engine is created.
        HeadSetHelper.getHeadSet(context)
        initRtcEngine(context, eventHandler, rtcServiceType)
        openLBHQ = CdnConfig.cdnUrl
    }

    /**
     * Synchronized, so two callers on one instance cannot build engines at the same time. For ZEGO
     * it records a create_engine event and builds the adapter from the shared app id and sign plus
     * rtcConfig's audio bitrate and L3 switch. The return inside let exits the whole function.
     */
    @Synchronized
    private fun createRtcEngineInstance(
        eventHandler: RtcEventCallback,
        rtcServiceType: RtcProvider
    ): RtcEngine? {
        return when (rtcServiceType) {
            RtcProvider.ZEGO -> {
                StatisticsReporter.collector.track("/core/rtc/create_engine") { data ->
                    data["rtc_type"] = rtcServiceType.value
                }

                ZRTCEngineAdapter(
                    RtcService.config.zegoAppId,
                    RtcService.config.zegoSign,
                    false,
                    rtcConfig.auadio_bitrate,
                    rtcConfig.enableZegoL3,
                    ZegoScenario.GENERAL,
                    context.applicationContext as Application,
                    eventHandler
                ).let { engine ->
                    return if (RtcService.config.enableTrace) {
                        // With tracing on, callers receive a dynamic proxy that implements only
                        // RtcEngine and passes each call through TracingInvocationHandler to the
                        // real adapter. That object is not a ZRTCEngineAdapter.
                        val proxy = Proxy.newProxyInstance(
                            ZRTCEngineAdapter::class.java.classLoader,
                            arrayOf<Class<*>>(RtcEngine::class.java),
                            TracingInvocationHandler(engine)
                        )
                        proxy as RtcEngine
                    } else {
                        engine
                    }
                }
            }
            // Agora 引擎已移除，仅支持 ZEGO
            else -> {
                RtcHolder.rtcChannel.e(
                    TAG,
                    "createRtcEngineInstance :: Agora SDK has been removed, " +
                            "type = $rtcServiceType"
                )
                // initRtcEngine catches this, logs it with upload and rethrows it, so constructing
                // the service with any provider other than ZEGO fails.
                throw RuntimeException(
                    "Agora SDK has been removed, please use ZEGO (type: $rtcServiceType)"
                )
            }
        }
    }

    /**
     * Notifies listeners through eventHandler first and then records a first_frame event with the
     * current session fields. Both the camera frame listener and onFirstVideoFrame call it, and
     * the third argument is always 0 here.
     */
    private fun dispatchFirstLocalFrameEvent(width: Int, height: Int) {
        RtcHolder.rtcChannel.d(
            TAG,
            "dispatchFirstLocalFrameEvent :: width = $width, height = $height"
        )
        eventHandler.onFirstLocalVideoFrame(width, height, 0)
        StatisticsReporter.collector.track(
            "/core/rtc/first_frame"
        ) { data ->
            data["rtc_type"] = rtcServiceType.value
            data["channel_id"] = channelId ?: ""
            data["role"] = agoraRole.value.toString()
            data["enable_video"] = isVideoEnabled().toString()
            data["uid"] = mRtcUid.toString()
            data["live_mode"] = liveMode?.toString() ?: "unknown"
        }
    }

    /**
     * Builds the engine and then sends its log to filesDir/service/<provider in
     * lowercase>/<yyyy-MM-dd>/<MM-dd-HH>.log. Each date gets its own folder and each hour its own
     * file.
     */
    private fun initRtcEngine(
        context: Context,
        eventAdapter: RtcEventAdapter,
        rtcType: RtcProvider,
    ) {
        try {
            RtcHolder.rtcChannel.d(
                TAG,
                "initRtcEngine :: rtc type = $rtcType"
            )
            rtcEngine = createRtcEngineInstance(eventAdapter, rtcType)
            rtcEngine?.let { engine ->
                try {
                    val parent = File(
                        PathUtils.joinPaths(
                            context.filesDir.absolutePath,
                            "service",
                            rtcType.toString().lowercase(),
                            DateUtils2.formatDate(Date(), "yyyy-MM-dd")
                        )
                    )
                    // mkdirs creates every missing level. A failure here or in setLogFile is only
                    // logged, and the engine is kept.
                    if (parent.exists().not()) {
                        parent.mkdirs()
                    }
                    val fileName = "${DateUtils2.formatDate(Date(), "MM-dd-HH")}.log"
                    val filePath = "${parent.absolutePath}/$fileName"
                    // 开启本地日志
                    engine.setLogFile(filePath)
                    RtcHolder.rtcChannel.d(
                        TAG,
                        "initRtcEngine :: setLogFile = $filePath"
                    )
                } catch (e: Exception) {
                    RtcHolder.rtcChannel.exception(TAG, e, "initRtcEngine :: setLogFile error")
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Creation failures are logged with upload and thrown again, so construction does not
            // finish without an engine.
            RtcHolder.rtcChannel.exceptionWithUpload(
                TAG,
                e,
                "initRtcEngine :: create rtcEngine fail",
                true
            )
            throw e
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        // The same guard appears in setLocalPreview and stopCamera. With custom capture disabled,
        // the service never creates or touches a camera.
        if (rtcConfig.enableCustomVideoCapture.not()) {
            RtcHolder.rtcChannel.v(
                TAG,
                "openCamera :: custom video capture is disabled, skipped"
            )
            return
        }

        // Ends up in the open_camera event as either "already opened" or "success".
        var status = ""

        // This branch is taken when the camera is already running; a null camera, or one that is
        // paused or never started, takes the else branch, where it is stopped and replaced by a
        // fresh camera.
        if (mCamera != null && mCamera?.isRunning() == true) {
            RtcHolder.rtcChannel.w(TAG, "openCamera :: camera is already opened")
            status = "already opened"
        } else {
            RtcHolder.rtcChannel.v(TAG, "openCamera ::")
            // Reset so that the first frame from the new camera raises the first-frame event
            // again.
            isFirstFrame.set(true)
            // The capture size is fixed at 480 by 640, whatever the encoder config says.
            val size = CameraConfig(480, 640)
            // 使用配置的帧处理器
            val processor = rtcConfig.beautyProcessor.invoke()

            // Stops an existing camera that is not running before the reference is replaced, so
            // the old instance does not keep capturing next to the new one.
            mCamera?.stop()
            mCamera = CameraFactory.createCamera(
                context,
                processor = processor,
                config = size
            )
            // Each camera frame is copied into a VideoFrame, with NV21 and ARGB32 mapped to the
            // matching PixelFormat, and handed to pushVideoFrame. pushVideoFrame drops frames
            // until a join has been invoked.
            mCamera?.addFrameListener { frame ->
                if (isFirstFrame.get()) {
                    dispatchFirstLocalFrameEvent(frame.width, frame.height)
                    // Cleared after the first dispatch, so later frames from this camera skip the
                    // event.
                    isFirstFrame.set(false)
                }
                pushVideoFrame(
                    VideoFrame(
                        frame.index,
                        frame.timestamp,
                        frame.width,
                        frame.height,
                        frame.data,
                        frame.rotation,
                        when (frame.format) {
                            FrameFormat.NV21 -> PixelFormat.NV21
                            FrameFormat.ARGB32 -> PixelFormat.ARGB32
                        }
                    )
                )
            }
            mCamera?.start()

            // Attaches a view that setLocalPreview stored while no camera existed. The weak
            // reference gives null if the view has already been collected, and then nothing is
            // attached.
            mPreviewTextureView.get()?.let {
                mCamera?.setPreviewView(it)
                RtcHolder.rtcChannel.w(TAG, "openCamera :: execute pending preview")
            }

            status = "success"
        }

        // 统计相机开启结果
        StatisticsReporter.collector.track("/core/rtc/open_camera") { data ->
            data["rtc_type"] = rtcServiceType.value
            data["channel_id"] = channelId ?: ""
            data["uid"] = mRtcUid.toString()
            data["role"] = agoraRole.value.toString()
            data["live_mode"] = liveMode?.toString() ?: "unknown"
            data["enable_video"] = isVideoEnabled().toString()
            data["thread"] = Thread.currentThread().name
            data["status"] = status
        }
    }

    /**
     * Both a null and a non-null view follow the same path below: the view is passed to the camera
     * if one exists and is always stored as the pending preview.
     */
    override fun setLocalPreview(textureView: TextureView?) {
        if (rtcConfig.enableCustomVideoCapture.not()) {
            RtcHolder.rtcChannel.v(
                TAG,
                "setLocalPreview :: custom video capture is disabled"
            )
            return
        }
        if (textureView == null) {
            RtcHolder.rtcChannel.w(TAG, "setLocalPreview :: textureView must not be null")
        }

        var status = ""

        mCamera?.let {
            // If a preview was already set, the camera is restarted completely. stopCamera drops
            // the camera and the stored view, openCamera creates a new camera, and the view is set
            // on that new camera below. Otherwise the view goes onto the existing camera.
            status = if (mPreviewTextureView.get() != null) {
                stopCamera()
                openCamera()
                "already set preview, restart"
            } else {
                "success"
            }

            // Reads the field again, so after a restart this is the new camera, not the one
            // captured by let.
            mCamera?.setPreviewView(textureView)

            RtcHolder.rtcChannel.i(
                TAG,
                "setLocalPreview :: success = ${mCamera != null}, " +
                        "already in preview = ${mPreviewTextureView.get() != null}"
            )

            mPreviewTextureView = WeakReference(textureView)
        } ?: run {
            // With no camera yet, the view is kept weakly so that openCamera can attach it later
            // without holding the view in memory.
            mPreviewTextureView = WeakReference(textureView)

            RtcHolder.rtcChannel.w(TAG, "setLocalPreview :: pending : camera not open yet")

            status = "camera not open yet"
        }

        // 统计相机预览设置结果
        StatisticsReporter.collector.track("/core/rtc/set_preview") { data ->
            data["rtc_type"] = rtcServiceType.value
            data["channel_id"] = channelId ?: ""
            data["uid"] = mRtcUid.toString()
            data["role"] = agoraRole.value.toString()
            data["live_mode"] = liveMode?.toString() ?: "unknown"
            data["enable_video"] = isVideoEnabled().toString()
            data["thread"] = Thread.currentThread().name
            data["status"] = status
        }
    }

    override fun registerFirstLocalFrameListener(listener: ForegroundListener?) {
    }

    /**
     * Clearing mIsJoinChannelInvoked makes the next joinChannel count as a fresh join for the
     * join_channel and login_room telemetry.
     */
    override fun saveData(accessToken: String?, pushUrl: String?, channelId: String?) {
        RtcHolder.rtcChannel.d(
            TAG,
            "saveData :: accessToken = ${accessToken?.let { "***" }}, pushUrl = $pushUrl, channelId = $channelId"
        )
        this.accessToken = accessToken
        this.pushUrl = pushUrl
        this.channelId = channelId
        this.mIsJoinChannelInvoked = false
    }

    /**
     * A null token or channel in the stored fields makes the full overload reject the call.
     */
    override fun joinChannel(clientRole: AudienceRole) {
        joinChannel(accessToken, pushUrl, channelId, clientRole)
    }

    override fun joinChannel(clientRole: AudienceRole, config: VideoEncoderConfig) {
        joinChannel(accessToken, pushUrl, channelId, clientRole, config)
    }

    /**
     * Always null in this implementation.
     */
    override fun getVideoSource(): ChannelConfigMarker? = null

    /**
     * Steps run in a fixed order. Session fields are stored first, then video is set up according
     * to liveMode, then the codec parameters, audio, volume indication, role, unmute and audio
     * profile are applied. Only after that does the engine join, so every setting is in place when
     * it enters the channel.
     */
    override fun joinChannel(
        accessToken: String?,
        pushUrl: String?,
        channelId: String?,
        clientRole: AudienceRole,
        config: VideoEncoderConfig,
        openCamera: Boolean?,
        enableVad: Boolean?,
        action: ((Int, Any?) -> Unit)?
    ) {
        // Both token and channel are required. When one is missing, an error is logged,
        // join_channel and login_room record the failure, and no field changes, including the
        // join-invoked flag.
        if (accessToken == null || channelId == null) {
            RtcHolder.rtcChannel.e(
                TAG,
                "joinChannel :: error, channelId or accessToken is not valid : " +
                        "channelId = $channelId, accessToken = ${accessToken?.let { "***" }}, savedChannelId = ${this.channelId}"
            )
            StatisticsReporter.collector.track("/core/rtc/join_channel") { data ->
                data["rtc_type"] = rtcServiceType.value
                data["channel_id"] = channelId ?: ""
                data["uid"] = mRtcUid.toString()
                data["role"] = clientRole.value.toString()
                data["live_mode"] = liveMode?.toString() ?: "unknown"
                data["enable_video"] = isVideoEnabled().toString()
                data["status"] = "error, invalid channel_id or token"
            }

            // 统计加入房间结果
            StatisticsReporter.collector.track("/core/rtc/login_room") { data ->
                data["rtc_type"] = rtcServiceType.value
                data["channel_id"] = channelId ?: ""
                data["uid"] = mRtcUid.toString()
                data["role"] = clientRole.value.toString()
                data["message"] = "error, invalid channel_id or token"
            }
            return
        }
        // Success telemetry is sent only for the first join since saveData, leaveChannel or
        // resetAgoraManagerParams last cleared the flag, so a repeated join is not counted twice.
        if (isJoinChannelInvoked().not()) {
            StatisticsReporter.collector.track("/core/rtc/join_channel") { data ->
                data["rtc_type"] = rtcServiceType.value
                data["channel_id"] = channelId
                data["role"] = clientRole.value.toString()
                data["uid"] = mRtcUid.toString()
                data["live_mode"] = liveMode?.toString() ?: "unknown"
                data["enable_video"] = isVideoEnabled().toString()
                data["status"] = "success"
            }

            // 统计加入房间结果
            StatisticsReporter.collector.track("/core/rtc/login_room") { data ->
                data["rtc_type"] = rtcServiceType.value
                data["channel_id"] = channelId
                data["uid"] = mRtcUid.toString()
                data["role"] = clientRole.value.toString()
                data["message"] = "success"
            }
        }
        this.channelId = channelId
        this.agoraRole = clientRole
        this.pushUrl = pushUrl
        // Assigned directly rather than through setPushSuccess, so a new join starts with no
        // publish recorded and no removal call is made.
        pushSuccess = false

        rtcEngine?.setChannelProfile(1)
        // 视频模式下开启视频
        if (liveMode in videoModes) {
            // When it does not return early, enableVideo ends with enableLocalVideo(true), which
            // opens the camera for non-audience roles. The next call then applies the caller's
            // choice, so an openCamera value of false or null stops that camera again.
            enableVideo(config)
            val shouldOpenCamera = openCamera == true
            enableLocalVideo(shouldOpenCamera)
        } else {
            // Non-video modes, including a null liveMode, always join with the camera stopped and
            // local video off.
            enableLocalVideo(false)
        }

        val enableH265 = rtcConfig.videoEncoderConfig.enableH265
        // The three parameters are sent only when H265 is enabled in the config. Nothing in this
        // class turns them off again.
        if (enableH265) {
            // 是否开启H265解码
            rtcEngine?.setParameters("{\"che.video.h265_dec_enable\":true}")
            // 设置H265编码格式硬编编码
            rtcEngine?.setParameters("{\"che.video.hw265_enc_enable\":1}")
            // 设置编码优先H265
            rtcEngine?.setParameters("{\"che.video.videoCodecIndex\":2}")
        }

        // 开启音频
        rtcEngine?.enableAudio()
        rtcEngine?.enableAudioVolumeIndication(255, 3, enableVad ?: false)

        // 设置用户角色
        rtcEngine?.setClientRole(clientRole.value)

        // 取消禁言
        rtcEngine?.muteLocalAudioStream(false)
        // 根据直播模式设置音频配置
        if (liveMode == LiveScene.AUDIO_LIVE || liveMode == LiveScene.SMALL_TEAM) {
            // In AUDIO_LIVE and SMALL_TEAM the profile changes only in KTV mode; otherwise the
            // engine keeps the profile it already had.
            if (isKtvMode) {
                rtcEngine?.setAudioProfile(3, 0)
            }
        } else if (liveMode == LiveScene.MASK_LIVE) {
            rtcEngine?.setAudioProfile(2, 1)
        }

        // Only the PRESENT role sends a cdnUrl JSON; for example, pushUrl "abc" gives
        // {"cdnUrl":"abc"}. org.json removes the key for a null value, which gives {}. Every other
        // role sends an empty string.
        val liveBroadcastParams = if (clientRole == AudienceRole.PRESENT) {
            try {
                val parameters = JSONObject()
                parameters.put("cdnUrl", pushUrl)
                parameters.toString()
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }

        // result is null when there is no engine. The flag below is set in either case, and from
        // then on pushVideoFrame forwards camera frames.
        val result = rtcEngine?.joinChannel(
            accessToken, channelId, liveBroadcastParams,
            mRtcUid, mLiveId, mPrefix, action
        )
        mIsJoinChannelInvoked = true

        RtcHolder.rtcChannel.i(
            TAG,
            "joinChannel :: enabledPreprocessor = ${rtcConfig.enablePreProcessor}, " +
                    "result = $result, pushUrl=$pushUrl, channelId=$channelId, " +
                    "clientRole=${clientRole}, config=${config}, " +
                    "enableH265 = $enableH265, " +
                    "rtcUid=$mRtcUid, accessToken=${accessToken.let { "***" }}"
        )
    }

    /**
     * Changes only the fleet role on the engine. The main-channel role and local state stay as
     * they are.
     */
    override fun changeFleetRole(clientRole: AudienceRole) {
        rtcEngine?.setFleetClientRole(clientRole.value)
    }

    /**
     * 切换直播角色(观众 | 主播)
     */
    override fun changeRole(clientRole: AudienceRole, config: VideoEncoderConfig) {
        // Unlike joinChannel, this does not check whether a join was invoked; it only logs the
        // flag.
        RtcHolder.rtcChannel.d(
            TAG,
            "changeRole :: clientRole = $clientRole, " +
                    "isJoinChannelInvoked = $mIsJoinChannelInvoked"
        )

        // Stored before the calls below, so that enableVideo computes the height for the new role
        // and enableLocalVideo decides about the camera based on it.
        agoraRole = clientRole
        // 设置用户角色
        rtcEngine?.setClientRole(clientRole.value)
        // 取消禁言
        muteLocalAudioStream(false)
        // Presenters get audio enabled again, and video only in VIDEO_LIVE, VIDEO_CALL and
        // AUDIO_VIDEO_ITEM. PK_LIVE and FRIEND_LIVE keep whatever video state they already had.
        if (clientRole != AudienceRole.AUDIENCE) {
            rtcEngine?.enableAudio()

            // 视频模式下开启视频
            if (liveMode == LiveScene.VIDEO_LIVE
                || liveMode == LiveScene.VIDEO_CALL
                || liveMode == LiveScene.AUDIO_VIDEO_ITEM
            ) {
                enableVideo(config)
            }
        } else {
            // When switching to audience, local video is turned off only if it was on, except in
            // AUDIO_VIDEO_ITEM, where it stays on.
            if (isLocalVideoEnabled && liveMode != LiveScene.AUDIO_VIDEO_ITEM) {
                enableLocalVideo(false)
            }
        }

        if (liveMode == LiveScene.AUDIO_LIVE ||
            liveMode == LiveScene.SMALL_TEAM ||
            liveMode == LiveScene.MASK_LIVE
        ) {
            // resetHeadSet toggles the headset connection, so in these audio modes each role
            // change flips it.
            resetHeadSet()
        }
    }

    /**
     * 离开房间
     */
    override fun leaveChannel() {
        // leave_channel is recorded only when a join was invoked, so a leave without a join
        // produces no event.
        RtcHolder.rtcChannel.infoWithUpload(
            TAG, "leaveChannel :: mainThread = ${AppInfo.isMainProcess(context)}, " +
                    "channelId = $channelId", true
        )

        // 统计离开房间
        if (isJoinChannelInvoked()) {
            StatisticsReporter.collector.track("/core/rtc/leave_channel") { data ->
                data["rtc_type"] = rtcServiceType.value
                data["channel_id"] = channelId ?: ""
                data["uid"] = mRtcUid.toString()
                data["role"] = agoraRole.value.toString()
                data["live_mode"] = liveMode?.toString() ?: "unknown"
                data["enable_video"] = isVideoEnabled().toString()
                data["thread"] = Thread.currentThread().name
            }
        }

        // Runs while pushSuccess and the role still hold their values, so an active CDN publish is
        // removed before audio, video and the channel are torn down.
        setPushSuccess(false)
        rtcEngine?.disableAudio()
        rtcEngine?.disableVideo()
        rtcEngine?.leaveChannel()
        // Stops the camera and reports local video as off to the engine, even after the engine has
        // left.
        enableLocalVideo(false)
        // 重置标志
        channelJoined = false
        mIsJoinChannelInvoked = false
        isKtvMode = false
        breakRuleWaterAdded = false
        disableThreeVideo = false
        breakRuleTime = 0
        // Drops any pending preview view, so the next session needs a fresh setLocalPreview.
        mPreviewTextureView = WeakReference(null)
        // Tells the mask controller to clear its state before the next session.
        mMaskController?.clear()
    }

    /**
     * 清除回调事件
     */
    override fun clearEventHandler() {
        // Removes every listener added through registerEventHandler.
        RtcHolder.rtcChannel.d(TAG, "clearEventHandler :: ")
        eventHandler.clearHandlers()
    }

    /**
     * 静音或解除静音本地音频流
     */
    override fun muteLocalAudioStream(enable: Boolean) {
        // true means muted, as in the engine call. In the audio-only modes the headset toggle
        // follows.
        RtcHolder.rtcChannel.v(TAG, "muteLocalAudioStream :: mute = $enable")
        rtcEngine?.muteLocalAudioStream(enable)

        if (liveMode == LiveScene.AUDIO_LIVE ||
            liveMode == LiveScene.SMALL_TEAM ||
            liveMode == LiveScene.MASK_LIVE
        ) {
            resetHeadSet()
        }
    }

    // ====================================================================Video==================================================================================//

    override fun getTextureView(uid: Int, channelId: String?): TextureView? {
        // For the local uid a new plain TextureView is returned and nothing is bound to it. For
        // any other uid the engine supplies the view, which is bound to that uid and channel
        // before being returned; it is null when there is no engine.
        return if (uid == mRtcUid) {
            TextureView(context).also {
                RtcHolder.rtcChannel.d(
                    TAG,
                    "getTextureView :: uid = $uid, channelId = $channelId"
                )
            }
        } else {
            val surfaceView = rtcEngine?.getRenderTextureView(context)

            val setupResult = rtcEngine?.setupRemoteVideo(
                VideoCanvas(
                    surfaceView, 1,
                    uid, channelId
                )
            )

            RtcHolder.rtcChannel.d(
                TAG,
                "getTextureView :: uid = $uid, channelId = $channelId, using for pull, " +
                        "result = $setupResult"
            )

            surfaceView
        }
    }

    /**
     * Binds a caller's view for a remote uid with the same canvas arguments as the remote branch
     * of getTextureView. The result is not checked.
     */
    override fun bindTextureView(view: TextureView?, uid: Int, channelId: String?) {
        rtcEngine?.setupRemoteVideo(
            VideoCanvas(
                view,
                1,
                uid,
                channelId
            )
        )
    }

    /**
     * Draws the stream at cdnUrl into the view. The canvas carries mixStreamUid and the stored
     * channelId field, not a channel passed in by the caller.
     */
    override fun bindCdnTextureView(view: TextureView?, cdnUrl: String?, mixStreamUid: Int) {
        rtcEngine?.bindCdnVideo(
            cdnUrl,
            VideoCanvas(
                view,
                1,
                mixStreamUid,
                channelId
            )
        )
    }

    /**
     * Forwards the state and loaders to eventHandler's mask dispatch; nothing local changes here.
     */
    override fun dispatchMaskState(state: MaskState, masks: List<MaskLoader>) {
        eventHandler.dispatchMaskStateChange(state, masks)
    }

    fun onMaskStateChange(state: MaskState, masks: List<MaskLoader>) {
    }

    /**
     * Weak, so the service does not keep a view alive. setLocalPreview sets it, and stopCamera and
     * leaveChannel clear it.
     */
    private var mPreviewTextureView: WeakReference<TextureView?> = WeakReference(null)
    /**
     * Stays true until the first frame of the current camera has been reported.
     */
    private val isFirstFrame: AtomicBoolean = AtomicBoolean(true)

    /**
     * Non-null only between openCamera and stopCamera. It stays null while custom capture is
     * disabled.
     */
    private var mCamera: CameraEngine? = null

    /**
     * On ADD, the first mask's bitmap is set on the camera preview once it has loaded; an empty
     * list does nothing. On REMOVE the bitmap is cleared, and other states are ignored. A camera
     * created later by openCamera does not receive the bitmap again here.
     */
    private var mMaskController: MaskClearable? = object : MaskController(this@RtcServiceImpl) {
        override fun onMaskStateChanged(state: MaskState, masks: List<MaskLoader>) {
            if (state == MaskState.ADD) {
                // 遮罩图片加载完成后设置到相机预览
                masks.firstOrNull()?.loadBitmap { bitmap ->
                    mCamera?.setPreviewBitmap(bitmap)
                }
            } else if (state == MaskState.REMOVE) {
                RtcHolder.rtcChannel.w(TAG, "setOverlay :: remove")
                mCamera?.setPreviewBitmap(null)
            }
        }
    }

    /**
     * 开关本地视频发送
     */
    override fun enableLocalVideo(enable: Boolean) {
        // The camera is opened only for non-audience roles, and stopped on disable for every role.
        // This step runs before the already-enabled check, so a second enableLocalVideo(true)
        // still reaches openCamera, which leaves a running camera untouched.
        if (enable) {
            if (agoraRole != AudienceRole.AUDIENCE) {
                openCamera()
            }
        } else {
            stopCamera()
        }

        if (enable && isLocalVideoEnabled) {
            RtcHolder.rtcChannel.w(TAG, "enableLocalVideo :: local video already enabled")
            return
        }
        RtcHolder.rtcChannel.v(TAG, "enableLocalVideo :: enable = $enable")
        rtcEngine?.enableLocalVideo(enable)
        isLocalVideoEnabled = enable
    }

    /**
     * Orientation and mirror mode are always the same; only size, frame rate and bitrate come from
     * the caller.
     */
    private fun setVideoEncoderConfig(
        width: Int, height: Int,
        frameRate: Int, bitrate: Int
    ) {
        val config = VideoEncoderConfiguration().apply {
            orientationMode =
                VideoEncoderConfiguration.OrientationMode.ORIENTATION_MODE_FIXED_PORTRAIT
            dimensions = VideoEncoderConfiguration
                .VideoDimensions(width, height)
            this.bitrate = bitrate
            this.frameRate = frameRate
            // 镜像设置
            mirrorMode = 2
        }

        rtcEngine?.setVideoEncoderConfiguration(config)

        RtcHolder.rtcChannel.v(
            TAG,
            "setVideoEncoderConfig :: with = $width, " +
                    "height = $height, frameRate = $frameRate, " +
                    "bitrate = $bitrate, mirrorMode = ${config.mirrorMode}"
        )
    }

    /**
     * In the three two-person modes with disableThreeVideo set, video is turned off on the engine
     * and nothing else runs, not even the local video switch.
     */
    override fun enableVideo(config: VideoEncoderConfig?) {
        // 双人视频房间视频模式，关闭视频
        if ((liveMode == LiveScene.VIDEO_LIVE ||
                    liveMode == LiveScene.VIDEO_CALL ||
                    liveMode == LiveScene.PK_LIVE) && disableThreeVideo
        ) {
            rtcEngine?.disableVideo()
            RtcHolder.rtcChannel.w(TAG, "enableVideo :: video is disabled for matching room")
            return
        }

        RtcHolder.rtcChannel.v(TAG, "enableVideo :: config = $config")

        // 设置视频配置
        val face = config?.frame_rate ?: 0
        // Values outside their range fall back: frame rate 10..30 else 15, bitrate 150..1000 else
        // 450, width 180..1080 else 360. For example, a null config gives 15, 450 and a width of
        // 360, and a frame_rate of 40 also gives 15.
        val frameRate = if (face in 10..30) face else 15
        val bitrate = if (config?.bitrate ?: 0 in 150..1000) (config?.bitrate
            ?: 450).toInt() else 450
        val width = if (config?.width ?: 360 in 180..1080) {
            (config?.width ?: 360).toInt()
        } else {
            360
        }
        when {
            // Height is the width divided by a fixed factor that depends on the mode and, outside
            // VIDEO_CALL, on the role. In AUDIO_VIDEO_ITEM a PRESENT role therefore gets height
            // equal to width.
            liveMode == LiveScene.VIDEO_CALL -> {
                setVideoEncoderConfig(
                    width,
                    (width / 0.6428571343421936).toInt(),
                    frameRate,
                    if (bitrate < 150) 600 else bitrate
                )
            }
            liveMode == LiveScene.AUDIO_VIDEO_ITEM -> {
                setVideoEncoderConfig(
                    width,
                    (width.toDouble() / if (AudienceRole.PRESENT == agoraRole) 1.0 else 0.8333333333333334).toInt(),
                    frameRate,
                    bitrate
                )
            }
            else -> {
                setVideoEncoderConfig(
                    width,
                    (width.toDouble() / if (AudienceRole.PRESENT == agoraRole) 0.9230769230769231 else 0.8333333134651184).toInt(),
                    frameRate,
                    bitrate
                )
            }
        }

        // Engine video is turned on before enableLocalVideo(true), which opens the camera only for
        // non-audience roles.
        rtcEngine?.enableVideo()

        enableLocalVideo(true)
    }

    /**
     * 停止/恢复发送本地视频流
     */
    override fun muteLocalVideoStream(enable: Boolean) {
        // The same headset toggle as in muteLocalAudioStream follows in the audio-only modes.
        RtcHolder.rtcChannel.v(TAG, "muteLocalVideoStream :: mute = $enable")
        rtcEngine?.muteLocalVideoStream(enable)

        if (liveMode == LiveScene.AUDIO_LIVE ||
            liveMode == LiveScene.SMALL_TEAM ||
            liveMode == LiveScene.MASK_LIVE
        ) {
            resetHeadSet()
        }
    }

    override fun muteAllRemoteVideoStream(enable: Boolean) {
        rtcEngine?.muteAllRemoteVideoStreams(enable)
    }

    override fun muteAllRemoteAudioStream(enable: Boolean) {
        rtcEngine?.muteAllRemoteAudioStreams(enable)
    }

    override fun muteRemoteAudioStream(uid: Int, enable: Boolean) {
        rtcEngine?.muteRemoteAudioStream(uid, enable)
    }

    /**
     * 禁用3V视频
     */
    override fun disableThreeVideo(enable: Boolean) {
        // Takes effect in isVideoEnabled right away and at the next enableVideo. leaveChannel sets
        // it back to false.
        RtcHolder.rtcChannel.v(TAG, "disableThreeVideo :: threeAudioBlinddate = $enable")
        this.disableThreeVideo = enable
    }

    override val isSpeakerphoneEnabled: Boolean
        get() = rtcEngine?.isSpeakerphoneEnabled() ?: false

    /**
     * Returns the state the engine reports after the change, or false when there is no engine.
     */
    override fun switchSpeakerPhone(enable: Boolean): Boolean {
        RtcHolder.rtcChannel.v(TAG, "switchSpeakerPhone :: flag = $enable")
        rtcEngine?.setEnableSpeakerphone(enable)
        return rtcEngine?.isSpeakerphoneEnabled() ?: false
    }

    // ==============================================旁路直播（主播推流到CDN）=================================================== //

    /**
     * 推流到CDN
     */
    private fun pushToCDN(pushUrl: String) {
        // Publishes only for a PRESENT role that has not published yet. pushSuccess becomes true
        // only on a 0 result, so a failed attempt can be tried again.
        if (AudienceRole.PRESENT == agoraRole && !pushSuccess) {
            val result = rtcEngine?.addPublishStreamUrl(pushUrl, true)

            pushSuccess = result == 0

            RtcHolder.rtcChannel.verboseWithUpload(
                TAG,
                "pushToCDN :: pushing : pushUrl = $pushUrl, result = $result",
                true
            )
        } else {
            RtcHolder.rtcChannel.d(
                TAG,
                "pushToCDN :: no need push : pushUrl = $pushUrl, " +
                        "agoraRole = $agoraRole, pushSuccess = $pushSuccess"
            )
        }
    }

    /**
     * 删除cdn推流
     */
    override fun removePushStream() {
        // pushSuccess is left unchanged here, whatever the result.
        if (!TextUtils.isEmpty(pushUrl) && AudienceRole.PRESENT == agoraRole) {
            val result = rtcEngine?.removePublishStreamUrl(pushUrl)
            RtcHolder.rtcChannel.infoWithUpload(
                TAG,
                "removePushStream :: pushUrl = $pushUrl, " +
                        "agoraRole = $agoraRole, pushSuccess = $pushSuccess, result = $result",
                true
            )
        } else {
            RtcHolder.rtcChannel.infoWithUpload(TAG, "removePushStream :: skipped", true)
        }
    }

    /**
     * 重新推流到CDN
     */
    override fun retryPushToCDN() {
        RtcHolder.rtcChannel.infoWithUpload(
            TAG,
            "retryPushToCDN :: pushUrl = $pushUrl, agoraRole = $agoraRole, " +
                    "pushSuccess = $pushSuccess",
            true
        )
        // Unlike pushToCDN, this ignores pushSuccess and publishes again whenever a presenter has
        // a non-empty URL.
        if (AudienceRole.PRESENT == agoraRole && !TextUtils.isEmpty(pushUrl)) {
            val result = rtcEngine?.addPublishStreamUrl(pushUrl, true)
            pushSuccess = result == 0
            RtcHolder.rtcChannel.infoWithUpload(
                TAG,
                "retry pushToCDN :: addPublishStreamUrl -> pushUrl = $pushUrl, result = $result",
                true
            )
        }
    }

    /**
     * 停止并销毁引擎
     */
    override fun destroy() {
        RtcHolder.rtcChannel.d(TAG, "destroy ::")
        // Any Throwable from the engine's destroy is logged and swallowed, and the engine
        // reference is dropped in every case. Callers never see a failure, and every later engine
        // call becomes a no-op.
        try {
            rtcEngine?.destroy()
        } catch (t: Throwable) {
            val type = if (t is Exception) "exception" else "error"
            val throwable =
                if (t is Exception) t else RuntimeException("RtcServiceImpl destroy error")
            val customMap = mutableMapOf<String, String>()
            customMap["type"] = type
            Log.e(
                TAG,
                "RtcServiceImpl destroy thread failed:${Log.getStackTraceString(t)}"
            )
        }
        rtcEngine = null
    }

    override fun stopPreview() {
        rtcEngine?.stopPreview()
    }

    /**
     * Clears the session flags without touching the engine. pushSuccess goes through
     * setPushSuccess, so an active publish is removed.
     */
    override fun resetAgoraManagerParams() {
        RtcHolder.rtcChannel.d(TAG, "resetAgoraManagerParams ::")
        setPushSuccess(false)
        channelJoined = false
        mIsJoinChannelInvoked = false
    }

    /**
     * 重新设置audio
     */
    override fun resetAudio() {
        // Switches engine audio off and then on again, in that order.
        RtcHolder.rtcChannel.v(TAG, "resetAudio ::")
        rtcEngine?.disableAudio()
        rtcEngine?.enableAudio()
    }

    /**
     * 是否开启视频
     */
    override fun isVideoEnabled(): Boolean {
        // True only for a non-null liveMode listed in videoModes while disableThreeVideo is off.
        // For example, PK_LIVE gives true and AUDIO_LIVE gives false.
        return liveMode != null && liveMode in videoModes && !disableThreeVideo
    }

    fun getLocalVideoEnable(): Boolean {
        return this.isLocalVideoEnabled
    }

    override fun getRole(): AudienceRole? {
        return agoraRole
    }

    override fun isJoinChannelInvoked(): Boolean {
        return mIsJoinChannelInvoked
    }

    /**
     * 第一帧回调
     */
    fun onFirstVideoFrame(width: Int, height: Int) {
        // Public entry point that raises the same first-frame event as the camera listener.
        RtcHolder.rtcChannel.d(
            TAG,
            "onFirstVideoFrame :: width = $width, height = $height"
        )
        dispatchFirstLocalFrameEvent(width, height)
    }

    /**
     * Stopping also forgets the preview view and re-arms the first-frame flag. The result is
     * recorded under the open_camera event with the status "success" or "not opened".
     */
    private fun stopCamera() {
        if (rtcConfig.enableCustomVideoCapture.not()) {
            RtcHolder.rtcChannel.v(
                TAG,
                "stopCamera :: custom video capture is disabled, skipped"
            )
            return
        }

        var status = ""

        if (mCamera != null) {
            RtcHolder.rtcChannel.v(TAG, "stopCamera ::")
            mCamera?.stop()
            isFirstFrame.set(true)
            mCamera = null
            mPreviewTextureView = WeakReference(null)

            status = "success"
        } else {
            RtcHolder.rtcChannel.w(TAG, "stopCamera :: camera not start")

            status = "not opened"
        }

        // 统计相机关闭结果
        StatisticsReporter.collector.track("/core/rtc/open_camera") { data ->
            data["rtc_type"] = rtcServiceType.value
            data["channel_id"] = channelId ?: ""
            data["uid"] = mRtcUid.toString()
            data["role"] = agoraRole.value.toString()
            data["live_mode"] = liveMode?.toString() ?: "unknown"
            data["enable_video"] = isVideoEnabled().toString()
            data["thread"] = Thread.currentThread().name
            data["status"] = status
        }
    }

    /**
     * 设置屏幕共享的本地预览
     */
    override fun setupShareScreenPreview(view: TextureView?) {
        // The local share preview uses uid 0 and the stored channelId.
        rtcEngine?.setupLocalShareScreenPreview(
            VideoCanvas(
                view, 1, 0, channelId
            )
        )
    }

    override fun sendStreamMessage(streamId: Int, message: ByteArray) {
        RtcHolder.rtcChannel.v(TAG, "sendStreamMessage :: streamId = $streamId")
        rtcEngine?.sendStreamMessage(streamId, message)
    }

    override fun createDataStream(reliable: Boolean, ordered: Boolean): Int {
        RtcHolder.rtcChannel.v(
            TAG,
            "createDataStream :: reliable = $reliable, ordered = $ordered"
        )
        // Returns 0 when there is no engine.
        return rtcEngine?.createDataStream(reliable, ordered) ?: 0
    }

    override fun switchMusicType(path: String, position: Int) {
        RtcHolder.rtcChannel.d(TAG, "switchMusicType :: path = $path, position = $position")
        rtcEngine?.switchMusicType(path, position)
    }

    /**
     * The second argument is passed to the engine as its last value, after a fixed single cycle
     * with no loopback and no replace. A null or empty path, or a missing engine, only logs an
     * error.
     */
    override fun playMusic(filePath: String?, position: Int) {
        if (rtcEngine != null && !TextUtils.isEmpty(filePath)) {
            RtcHolder.rtcChannel.d(TAG, "playMusic :: filePath = $filePath")
            rtcEngine?.startAudioMixing(filePath, false, false, 1, position)
            return
        }
        RtcHolder.rtcChannel.e(TAG, "playMusic :: error, something wrong, filePath = $filePath")
    }

    /**
     * Blank paths are rejected. Playback runs one cycle, with loopBack as given.
     */
    override fun playMusic(filePath: String?, loopBack: Boolean) {
        if (filePath.isNullOrBlank()) {
            RtcHolder.rtcChannel.w(TAG, "playMusic :: path is empty")
            return
        }
        RtcHolder.rtcChannel.d(
            TAG,
            "playMusic :: path = $filePath, loopBack = $loopBack"
        )
        rtcEngine?.startAudioMixing(filePath, loopBack, false, 1)
    }

    override fun stopMusic() {
        RtcHolder.rtcChannel.d(TAG, "stopMusic ::")
        rtcEngine?.stopAudioMixing()
    }

    override fun startAudioMixing(
        filePath: String?, loopBack: Boolean,
        replace: Boolean, cycle: Int, action: (() -> Unit)?
    ) {
        RtcHolder.rtcChannel.d(
            TAG,
            "startAudioMixing :: filePath = $filePath, loopBack = $loopBack, " +
                    "replace = $replace, cycle = $cycle"
        )
        // The callback runs synchronously before mixing starts, even when there is no engine.
        action?.invoke()
        rtcEngine?.startAudioMixing(filePath, loopBack, replace, cycle)
    }

    override fun playLaugh(loopCount: Int, publish: Boolean) {
        RtcHolder.rtcChannel.v(
            TAG,
            "playLaugh :: loopCount = $loopCount, publish = $publish"
        )
        // The first argument goes in as the loop count. Each of these helpers uses its own fixed
        // sound id and asset path.
        playEffect(10002, "/assets/laughter.mp3", loopCount, publish)
    }

    override fun playApplaud(loopCount: Int, publish: Boolean) {
        RtcHolder.rtcChannel.v(
            TAG,
            "playApplaud :: loopCount = $loopCount, publish = $publish"
        )
        playEffect(10003, "/assets/applause.mp3", loopCount, publish)
    }

    override fun pauseAudioMixing() {
        RtcHolder.rtcChannel.d(TAG, "pauseAudioMixing ::")
        rtcEngine?.pauseAudioMixing()
    }

    /**
     * The three numeric arguments after the loop count are fixed; only id, path, loop count and
     * publish vary.
     */
    override fun playEffect(soundId: Int, filePath: String?, loopCount: Int, publish: Boolean) {
        RtcHolder.rtcChannel.d(
            TAG,
            "playEffect :: soundId = $soundId, filePath = $filePath, " +
                    "loopCount = $loopCount, publish = $publish"
        )

        rtcEngine?.playEffect(
            soundId,
            filePath, loopCount, 1.0, 0.0, 100.0, publish
        )
    }

    override fun startScreenCapture(mediaProjectionData: String?) {
        rtcEngine?.startScreenCapture(true, true, mediaProjectionData)
    }

    override fun stopScreenCapture() {
        rtcEngine?.stopScreenCapture()
    }

    override fun pushVideoFrame(frame: VideoFrame) {
        // Frames are forwarded only after a join has been invoked. Before that, and when the
        // engine reports failure, each frame only logs an error, so nothing is queued.
        if (isJoinChannelInvoked()) {
            if (rtcEngine?.pushVideoFrame(frame) == true) {
                RtcHolder.rtcChannel.trace(
                    TAG,
                    "pushVideoFrame :: success : frame = ${frame.format}"
                )
            } else {
                RtcHolder.rtcChannel.e(
                    TAG,
                    "pushVideoFrame :: failed : frame = ${frame.format}"
                )
            }
        } else {
            RtcHolder.rtcChannel.e(
                TAG,
                "pushVideoFrame :: not joined : frame = ${frame.format}"
            )
        }
    }

    /**
     * The role is set before joining. The join uses mRtcUid from setUid and mPrefix from
     * setLiveExt, but not mLiveId.
     */
    override fun joinFleetChannel(
        channelId: String?,
        clientRole: AudienceRole,
        callback: ((Int?, Any?) -> Unit)?
    ) {
        // 设置角色
        rtcEngine?.setFleetClientRole(clientRole.value)

        // 加入通道
        rtcEngine?.joinFleetChannel(channelId, mRtcUid, mPrefix, callback)
    }

    override fun leaveFleetChannel() {
        rtcEngine?.leaveFleetChannel()
    }

    /**
     * The flag decides the audio profile at the next joinChannel in AUDIO_LIVE or SMALL_TEAM, and
     * leaveChannel clears it. A ktv event records each change.
     */
    override fun setAudioKtvMode(ktvMode: Boolean) {
        isKtvMode = ktvMode
        rtcEngine?.setKtvMode(ktvMode)

        RtcHolder.rtcChannel.d(TAG, "setAudioKtcMode :: ktv = $ktvMode")

        // 统计K歌信息
        StatisticsReporter.collector.track("/core/rtc/ktv") { data ->
            data["action"] = "setAudioKtvMode"
            data["rtc_type"] = rtcServiceType.value
            data["channel_id"] = channelId ?: ""
            data["uid"] = mRtcUid.toString()
            data["is_ktv_mode"] = ktvMode.toString()
        }
    }

    override fun stopAudioMixing() {
        RtcHolder.rtcChannel.d(TAG, "stopAudioMixing ::")
        rtcEngine?.stopAudioMixing()
    }

    override fun resumeAudioMixing() {
        RtcHolder.rtcChannel.d(TAG, "resumeAudioMixing ::")
        rtcEngine?.resumeAudioMixing()
    }

    override fun getAudioMixingCurrentPosition(): Int = rtcEngine?.getAudioMixingCurrentPosition() ?: 0

    override fun getAudioMixingDuration(): Int = rtcEngine?.getAudioMixingDuration() ?: 0

    override fun getIsPlayAudioMixing(): Boolean = isPlayingAudioMixing

    override fun setIsPlayAudioMixing(isPlayingAudioMixing: Boolean) {
        RtcHolder.rtcChannel.v(TAG, "setIsPlayAudioMixing :: isPlay = $isPlayingAudioMixing")
        this.isPlayingAudioMixing = isPlayingAudioMixing
    }

    /**
     * Returns 50 when there is no engine.
     */
    override fun getAudioMixingVolume(): Int = rtcEngine?.getAudioMixingPlayoutVolume() ?: 50

    override fun adjustAudioMixingVolume(volume: Int) {
        RtcHolder.rtcChannel.v(
            TAG,
            "adjustAudioMixingVolume :: volume = $volume"
        )
        rtcEngine?.adjustAudioMixingVolume(volume)
    }

    /**
     * Engine exceptions are logged and swallowed, so leaving a sub-channel never throws from here.
     */
    override fun leaveRtcChannel(channelInfo: ChannelInfo?) {
        RtcHolder.rtcChannel.i(
            TAG,
            "leaveRtcChannel :: channel = ${channelInfo?.channelId()}"
        )
        try {
            rtcEngine?.leaveRtcChannel(channelInfo)
        } catch (e: Exception) {
            RtcHolder.rtcChannel.exception(TAG, e, "leaveRtcChannel")
        }
    }

    override fun destroyRtcChannel(channelInfo: ChannelInfo?) {
        RtcHolder.rtcChannel.d(
            TAG,
            "destroyRtcChannel :: channel = ${channelInfo?.channelId()}"
        )
        try {
            rtcEngine?.destroyRtcChannel(channelInfo)
        } catch (e: Exception) {
            RtcHolder.rtcChannel.exception(TAG, e, "destroyRtcChannel")
        }
    }

    override val serviceType: RtcProvider
        get() = rtcServiceType

    /**
     * A null handler is ignored, both here and when unregistering.
     */
    override fun registerEventHandler(handler: RtcEventListener?) {
        RtcHolder.rtcChannel.d(TAG, "registerEventHandler :: handler = $handler")
        handler?.let {
            eventHandler.addHandler(it)
        }
    }

    override fun unRegisterEventHandler(handler: RtcEventListener?) {
        RtcHolder.rtcChannel.d(
            TAG,
            "unRegisterEventHandler :: handler = $handler"
        )
        handler?.let {
            eventHandler.removeHandler(it)
        }
    }

    override fun setChannelJoined(channelJoined: Boolean) {
        this.channelJoined = channelJoined
        RtcHolder.rtcChannel.d(
            TAG,
            "channelJoined :: channelJoined = $channelJoined"
        )
    }

    /**
     * 获取 Fleet 频道 id
     */
    override fun getFleetChannelId(): String? {
        return rtcEngine?.getFleetChannelId()
    }

    /**
     * 用于重置耳机
     */
    override fun resetHeadSet(action: ((Boolean) -> Unit)?) {
        // Flips the connection state. A disconnected headset is connected and the callback gets
        // true; a connected one is disconnected and the callback gets false.
        RtcHolder.rtcChannel.v(TAG, "resetHeadSet ::")
        val headSet = HeadSetHelper
        if (headSet.getHeadSet(context).isConnected().not()) {
            headSet.getHeadSet(context).connect()
            action?.invoke(true)
        } else {
            headSet.getHeadSet(context).disconnect()
            action?.invoke(false)
        }
    }

    /**
     * 设置PK模式
     */
    override fun setPkMode(enable: Boolean) {
        rtcEngine?.setPkMode(enable)
    }

    /**
     * 设置K歌角色
     */
    override fun setKtvRole(role: Int) {
        rtcEngine?.setKtvRole(role)
    }

    /**
     * The IM id is decrypted with the MEMBER key and parsed as an Int. A null result or a
     * non-numeric one gives 0, which is then used as the local uid in getTextureView, joins and
     * telemetry.
     */
    override fun setUid(uid: String) {
        mUserId = uid
        val rtcUid = (AesCipher.decrypt(
            uid,
            AesCipher.CryptoKeyType.MEMBER
        ))?.toIntOrNull() ?: 0
        mRtcUid = rtcUid
        RtcHolder.rtcChannel.d(
            TAG,
            "setUid :: mUserId = $mUserId, rtcUid = $mRtcUid"
        )
    }

    override fun getUid(): String? {
        return mUserId
    }

    override fun enableCustomVideoCapture(enable: Boolean) {
        RtcHolder.rtcChannel.d(TAG, "enableCustomVideoCapture :: enable = $enable")
        rtcEngine?.enableCustomVideoCapture(enable)
    }

    /**
     * Reports the config switch, not the value last passed to enableCustomVideoCapture.
     */
    override fun isEnabledCustomVideoCapture(): Boolean {
        return rtcConfig.enableCustomVideoCapture
    }

    override fun adjustRecordingSignalVolume(volume: Int) {
        RtcHolder.rtcChannel.v(
            TAG,
            "adjustRecordingSignalVolume :: volume = $volume"
        )
        rtcEngine?.adjustRecordingSignalVolume(volume)
    }

    override fun playMusic(filePath: String?, loopBack: Boolean, loopCount: Int) {
        if (filePath.isNullOrBlank()) {
            RtcHolder.rtcChannel.w(TAG, "playMusic :: path is empty")
            return
        }
        RtcHolder.rtcChannel.d(
            TAG,
            "playMusic :: path = $filePath, loopBack = $loopBack"
        )
        rtcEngine?.startAudioMixing(filePath, loopBack, false, loopCount)
    }

    override fun uploadRtcLog(action: (Int?) -> Unit) {
        rtcEngine?.uploadRtcLog(action)
    }

    override fun setLocalVoiceReverbPreset(preset: Int) {
        RtcHolder.rtcChannel.v(
            TAG,
            "setLocalVoiceReverbPreset :: preset = $preset"
        )
        rtcEngine?.setLocalVoiceReverbPreset(preset)
    }

    /**
     * 设置推流地址
     */
    override fun setPushUrl(pushUrl: String?) {
        RtcHolder.rtcChannel.v(TAG, "setPushUrl :: url = $pushUrl")
        // A null or empty URL is ignored, so the previous URL stays in place.
        if (!TextUtils.isEmpty(pushUrl)) {
            this.pushUrl = pushUrl
        }
    }

    override fun getCamera(): CameraEngine? {
        return mCamera
    }

    override fun createChannelMediaInfo(
        channelId: String?,
        accessToken: String?,
        uid: Int
    ): ChannelMediaInfo {
        RtcHolder.rtcChannel.v(TAG, "createChannelMediaInfo ::")
        return ChannelMediaInfo(channelId, accessToken, uid)
    }

    /**
     * 开启通道转发多媒体数据
     */
    override fun startChannelMediaRelay(
        srcChannelInfo: ChannelMediaInfo?,
        descChannelInfo: ChannelMediaInfo?
    ): Int {
        RtcHolder.rtcChannel.infoWithUpload(TAG, "startChannelMediaReplay ::", true)

        // Returns -1 when either side is null or the engine is gone. Otherwise the source becomes
        // the primary channel and the destination is added under its channelName.
        return if (srcChannelInfo != null && descChannelInfo != null) {
            val channelMediaRelayConfig = ChannelRegistry()

            channelMediaRelayConfig.primaryChannel = srcChannelInfo

            channelMediaRelayConfig.addChannel(descChannelInfo.channelName, descChannelInfo)

            rtcEngine?.startChannelMediaRelay(channelMediaRelayConfig) ?: -1
        } else {
            -1
        }
    }

    /**
     * 停止跨频道转发媒体数据
     */
    override fun stopChannelMediaRelay() {
        RtcHolder.rtcChannel.i(TAG, "stopChannelMediaRelay ::")
        rtcEngine?.stopChannelMediaRelay()
    }

    /**
     * 开始预览
     */
    override fun startPreview() {
        rtcEngine?.startPreview()
    }

    /**
     * 设置直播推流成功标志
     */
    override fun setPushSuccess(pushSuccess: Boolean) {
        RtcHolder.rtcChannel.debugWithUpload(
            TAG,
            "setPushSuccess :: pushUrl = $pushUrl, agoraRole = $agoraRole, " +
                    "pushSuccess = $pushSuccess this.pushSuccess = ${this.pushSuccess}",
            true
        )

        // Only a change from true to false removes the publish, and only for a PRESENT role with a
        // URL. The new value is stored in every case.
        if (this.pushSuccess && !pushSuccess) {
            // The local copy lets the smart cast to a non-null URL hold for the removal call.
            val pushUrl = pushUrl
            if (pushUrl != null && AudienceRole.PRESENT == agoraRole) {
                val result: Int? = rtcEngine?.removePublishStreamUrl(pushUrl)

                RtcHolder.rtcChannel.verboseWithUpload(
                    TAG,
                    "setPushSuccess :: removePublish : url = ${this.pushUrl}, result = $result",
                    true
                )
            }
        }

        this.pushSuccess = pushSuccess
    }

    /**
     * 开启录音
     */
    override fun startAudioRecording(path: String?, quality: Int) {
        rtcEngine?.startAudioRecording(path, quality)
    }

    /**
     * 停止录音
     */
    override fun stopAudioRecording() {
        rtcEngine?.stopAudioRecording()
    }

    /**
     * 停止录音，返回结果
     */
    override fun stopAudioRecording(action: (result: Boolean, path: String) -> Unit) {
        // The callback is installed before the stop, so the engine can deliver the result of this
        // stop to it.
        rtcEngine?.setAudioRecordCallback(action)
        rtcEngine?.stopAudioRecording()
    }

    /**
     * 断开屏幕采集
     */
    override fun disconnectScreenCapture() {
        rtcEngine?.disconnectScreenCapture()
    }

    /**
     * 恢复屏幕采集
     */
    override fun resumeScreenCapture() {
        rtcEngine?.resumeScreenCapture()
    }

    /**
     * 分享屏幕设置
     */
    override fun setCaptureSource() {
        rtcEngine?.setScreenCaptureSource()
    }

    /**
     * 设置游戏模式
     */
    override fun setGameMode(enabled: Boolean) {
        rtcEngine?.setGameMode(enabled)
    }

    /**
     * 更新 token
     */
    override fun renewToken(token: String?) {
        rtcEngine?.renewToken(token)
    }

    /**
     * Stored for the next joinChannel and joinFleetChannel; there is no engine call here.
     */
    override fun setLiveExt(liveId: Int?, prefix: String?) {
        mLiveId = liveId
        mPrefix = prefix
    }

    /**
     * Writes the provider value under the "type" key of a telemetry map.
     */
    private class TrackType(val type: RtcProvider) : (HashMap<String, String>) -> Unit {
        override fun invoke(track: HashMap<String, String>) {
            track["type"] = type.value
        }
    }

    /**
     * Passes the bitmap straight to the camera preview. A null bitmap is passed as well, just as
     * the mask controller's REMOVE branch does.
     */
    private inner class SetOverlay() : (Bitmap?) -> Unit {
        override fun invoke(bitmap: Bitmap?) {
            RtcHolder.rtcChannel.w(TAG, "setOverlay :: bitmap = ${bitmap?.config}")
            mCamera?.setPreviewBitmap(bitmap)
        }
    }
}
