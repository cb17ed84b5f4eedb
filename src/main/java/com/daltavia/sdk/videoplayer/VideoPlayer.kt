/*
 * Hosts video playback in a FrameLayout. The caller sets a URL, options and a BaseVideoController,
 * then calls start(), which builds a BaseMediaPlayer, gets a RenderHost from the controller,
 * attaches the player to it and prepares asynchronously. Player callbacks and the public controls
 * update an integer play state, which is also pushed to the current controller through
 * setPlayState. Full and tiny screen move the controller into the activity's decor or content view
 * (player mode 1), or put a fresh EmptyVideoController there and rebind the render to it (mode 0),
 * keeping the old controller in lastVideoController until the mode is left.
 */
package com.daltavia.sdk.videoplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.daltavia.sdk.videoplayer.controller.BaseVideoController
import com.daltavia.sdk.videoplayer.controller.EmptyVideoController
import media.player.BaseMediaPlayer
import mediaplayer.FileUtils
import app.player2.PlayerControl
import app.player2.RenderHost
import util.AudioFocusHelper
import app.player.util.DisplayUtil
import app.player.util.Logger
import app.player.util.StatusBarUtil
import app.videocache.CacheConfigProvider

/**
 * 视频播放器
 */
class VideoPlayer : FrameLayout, PlayerControl, BaseMediaPlayer.OnCompletionListener,
        BaseMediaPlayer.OnPreparedListener, BaseMediaPlayer.OnErrorListener,
        BaseMediaPlayer.OnVideoSizeChangedListener, BaseMediaPlayer.OnInfoListener,
        BaseMediaPlayer.OnSeekCompleteListener {
    private val TAG = VideoPlayer::class.java.simpleName
    /**
     * Null until start() runs from the idle state, and null again after releasePlay() or
     * destroy(); every use goes through a safe call, so controls called while it is null do
     * nothing.
     */
    private var mediaPlayer: BaseMediaPlayer? = null
    private var videoController: BaseVideoController? = null
    /**
     * Holds the controller that was replaced while an isolate-mode full or tiny screen is shown;
     * the matching stop method restores it and clears this field.
     */
    private var lastVideoController: BaseVideoController? = null
    private var audioFocusHelper: AudioFocusHelper? = null
    /**
     * Play states used here: 0 idle, 1 preparing after prepareAsync, 2 prepared, 3 playing, 4
     * paused, 5 completed and -1 error; 6 and 7 come only from onInfo.
     */
    private var currentPlayState = 0
    /**
     * Screen states: 1 is normal and the starting value, 2 is full screen and 3 is tiny screen;
     * each start and stop method checks this value first, so calls that do not match the current
     * state are ignored.
     */
    private var currentScreenState = 1
    private var videoUrl: String? = null
    private var headers: Map<String, String>? = null
    /**
     * The nullable option fields stay null until their setters run; initPlayer and initRenderView
     * replace a null with a value from globalConfig or a fixed default.
     */
    private var renderType: Int? = null
    private var scaleType: Int? = null
    private var playerMode: Int? = null
    private var muted: Boolean? = null
    private var speed: Float? = null
    private var loopCount: Int? = null
    private var cacheEnable: Boolean? = null
    private var render: RenderHost? = null
    /**
     * systemUiVisibility and statusBarColor are filled on entering full screen, so that leaving it
     * can restore the activity's previous bars.
     */
    private var systemUiVisibility: Int? = null
    private var statusBarColor: Int? = null
    /**
     * A 0 or negative entry means "derive this size" in the tiny-screen methods.
     */
    private lateinit var tinyScreenSize: Array<Int>
    private val globalConfig = CacheConfigProvider.getDefaultConfig()

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attributeSet, defStyleAttr) {
        // Both entries start at 0, so tiny screen defaults to half the screen width with a 9:16
        // height.
        tinyScreenSize = arrayOf(0, 0)
    }

    /**
     * 设置视频地址和请求头
     */
    fun setUrl(videoUrl: String, headers: Map<String, String>?) {
        // Only stores the values; they are read when startPrepare sets the data source, so a new
        // URL takes effect on the next start from idle or on replay.
        this.videoUrl = videoUrl
        this.headers = headers
    }

    /**
     * 生成播放器并初始化，然后设置相关监听器
     */
    private fun initPlayer() {
        Logger.logInfo(TAG, ":: ----- initPlayer() begin ----- ")
        mediaPlayer = FileUtils(context)
        // setMute stores the flag and now reaches a real player, so a mute value set before
        // start() is applied at this point.
        setMute(muted ?: globalConfig.isEncryptEntries)
        // Sets a missing mode to 0, which is the value the full- and tiny-screen methods and
        // changeVideoController test for isolate mode.
        playerMode = playerMode ?: 0
        mediaPlayer?.setPlaybackSpeed(speed ?: 1f)
        mediaPlayer?.setAudioStreamType(loopCount ?: 1)
        mediaPlayer?.isLooping = cacheEnable ?: globalConfig.isCacheEnabled
        // All six listeners point back to this view, and they drive every play-state change that
        // comes from the player.
        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setOnErrorListener(this)
        mediaPlayer?.setOnVideoSizeChangedListener(this)
        mediaPlayer?.setOnInfoListener(this)
        mediaPlayer?.setOnSeekCompleteListener(this)
        Logger.logInfo(TAG, ":: ----- initPlayer() end ----- ")
    }

    /**
     * 由当前的VideoController创建[RenderHost]，并将播放器依附在其上
     */
    private fun initRenderView() {
        Logger.logInfo(TAG, ":: ----- createRenderView() begin ----- ")
        val st = scaleType ?: globalConfig.retryCount
        val rt = renderType ?: globalConfig.threadPoolSize
        render = videoController?.getRender(rt, st)?.apply {
            attachToPlayer(mediaPlayer)
        }
        Logger.logInfo(TAG, "renderType=$rt, scaleType=$st")
        Logger.logInfo(TAG, ":: ----- createRenderView() end ----- ")
    }

    /**
     * 开始准备播放（直接播放）
     */
    private fun startPrepare() {
        if (setDataSource()) {
            Logger.logInfo(TAG, ":: startPrepare()")
            mediaPlayer?.prepareAsync()
            setPlayState(1)
        }
    }

    /**
     * Returns false for a null, empty or whitespace-only URL, so the caller can skip prepareAsync.
     */
    private fun setDataSource(): Boolean {
        val url = videoUrl
        if (url.isNullOrBlank()) {
            return false
        } else {
            mediaPlayer?.setDataSource(url, headers)
            return true
        }
    }

    /**
     * 开始播放
     */
    override fun start() {
        val started: Boolean
        if (isInIdleState()) {
            Logger.logInfo(TAG, ":: start() ,start in idle state")
            initPlayer()
            initRenderView()
            startPrepare()
            // Created after preparation is started, so that the requestAudioFocus call at the end
            // of this method finds a helper on the idle path.
            audioFocusHelper = AudioFocusHelper(context, this)
            started = true
        } else if (isInPlaybackState() && mediaPlayer?.isPlaying != true) {
            Logger.logInfo(TAG, ":: start() ,start in playback state")
            mediaPlayer?.start()
            setPlayState(3)
            started = true
        } else if (isInCompleteState() || isInErrorState()) {
            Logger.logInfo(TAG, ":: start() ,start in complete/error state")
            replay()
            started = true
        } else {
            started = false
        }
        if (started) {
            keepScreenOn = true
            audioFocusHelper?.requestAudioFocus()
        }
    }

    /**
     * 重新播放
     */
    fun replay() {
        Logger.logInfo(TAG, ":: replay() mCurrentPlayState=$currentPlayState")
        mediaPlayer?.reset()
        startPrepare()
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        if (isInPlaybackState() && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            Logger.logInfo(TAG, ":: pause()")
            mediaPlayer?.pause()
            setPlayState(4)
            audioFocusHelper?.abandonAudioFocus()
            keepScreenOn = false
        }
    }

    /**
     * 恢复暂停
     */
    fun resume() {
        if (isInPauseState()) {
            Logger.logInfo(TAG, ":: resume()")
            mediaPlayer?.start()
            setPlayState(3)
            audioFocusHelper?.requestAudioFocus()
            keepScreenOn = true
        }
    }

    /**
     * 释放所有数据
     */
    fun releasePlay() {
        if (isInIdleState()) return
        Logger.logInfo(TAG, ":: releasePlay()")
        mediaPlayer?.clearListeners()
        mediaPlayer?.release()
        mediaPlayer = null
        removeView(videoController)
        audioFocusHelper?.abandonAudioFocus()
        audioFocusHelper = null
        keepScreenOn = false
        videoController?.releasePlay()
        // After this, the next start() takes the idle path and builds a new player; it needs a
        // controller to be set again for a render to exist.
        setPlayState(0)
        videoController = null
    }

    /**
     * 释放播放器
     */
    fun destroy() {
        if (isInIdleState()) return
        Logger.logInfo(TAG, ":: destroy()")
        mediaPlayer?.clearListeners()
        mediaPlayer?.release()
        mediaPlayer = null
        removeView(videoController)
        audioFocusHelper?.abandonAudioFocus()
        audioFocusHelper = null
        keepScreenOn = false
        videoController?.destroy()
        setPlayState(0)
        videoController = null
    }

    /**
     * 准备完成后直接开始播放
     */
    override fun onPrepared() {
        // Preparation finishes in state 2 and playback starts right away; the state becomes 3 only
        // when onInfo reports code 2.
        setPlayState(2)
        mediaPlayer?.start()
    }

    /**
     * 设置是否静音
     */
    fun setMute(isMute: Boolean) {
        muted = isMute
        if (isMute) {
            setVolume(0f, 0f)
        } else {
            setVolume(1f, 1f)
        }
    }

    /**
     * 是否处于静音状态
     */
    override val isMute: Boolean
        get() = muted ?: globalConfig.isEncryptEntries

    override fun onError() {
        keepScreenOn = false
        setPlayState(-1)
    }

    /**
     * 播放完成时的回调
     */
    override fun onCompletion() {
        keepScreenOn = false
        setPlayState(5)

    }

    /**
     * 调整进度
     */
    fun seekTo(time: Long) {
        if (isInPlaybackState()) {
            mediaPlayer?.seekTo(time)
        }
    }

    /**
     * 调整进度完成
     */
    override fun onSeekComplete() {

    }

    /**
     * Code 1 rotates the render by extra degrees, codes 2 to 4 map to play states 3, 6 and 7, and
     * all other codes are ignored.
     */
    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            1 -> render?.setVideoRotation(extra)
            2 -> setPlayState(3)
            3 -> setPlayState(6)
            4 -> setPlayState(7)
        }
    }

    /**
     * 视频大小改变时回调
     */
    override fun onVideoSizeChange(width: Int, height: Int) {
        render?.setVideoSize(width, height)
    }

    fun startFullScreen() {
        Logger.logInfo(TAG, ":: startFullScreen() mCurrentScreenState=$currentScreenState")
        // Only leaves normal screen; playerMode 1 moves the existing controller, 0 swaps in a new
        // one, and a null mode (before initPlayer or setPlayerMode) does nothing.
        if (currentScreenState != 1) return
        when (playerMode) {
            1 -> {
                startIntegrateFullScreen()
            }

            0 -> {
                startIsolateFullScreen()
            }
        }
    }

    fun stopFullScreen() {
        Logger.logInfo(TAG, ":: stopFullScreen() mCurrentScreenState=$currentScreenState")
        if (currentScreenState != 2) return
        when (playerMode) {
            1 -> {
                stopIntegrateFullScreen()
            }

            0 -> {
                stopIsolateFullScreen()
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    fun startTinyScreen() {
        Logger.logInfo(TAG, ":: startTinyScreen() mCurrentScreenState=$currentScreenState")
        // Tiny screen is entered only from normal screen, so going from full to tiny requires
        // stopFullScreen first.
        if (currentScreenState != 1) return
        when (playerMode) {
            1 -> {
                startIntegrateTinyScreen()
            }

            0 -> {
                startIsolateTinyScreen()
            }
        }
    }

    fun stopTinyScreen() {
        Logger.logInfo(TAG, ":: stopTinyScreen() mCurrentScreenState=$currentScreenState")
        if (currentScreenState != 3) return
        when (playerMode) {
            1 -> {
                stopIntegrateTinyScreen()
            }

            0 -> {
                stopIsolateTinyScreen()
            }
        }
    }

    fun getDuration(): Long {
        return mediaPlayer?.duration ?: 0L
    }

    fun getCurrentPosition(): Long {
        return mediaPlayer?.currentPosition ?: 0L
    }

    fun getBufferedPercentage(): Int {
        return mediaPlayer?.bufferedPercentage ?: 0
    }

    /**
     * Returns false in idle, preparing, completed and error states, even if the player object
     * would report playing.
     */
    override fun isPlaying(): Boolean {
        return isInPlaybackState() && mediaPlayer?.isPlaying == true
    }

    override fun setVolume(v1: Float, v2: Float) {
        mediaPlayer?.setVolume(v1, v2)
    }

    /**
     * Every play-state change goes through here so that the controller and currentPlayState stay
     * in step.
     */
    private fun setPlayState(playState: Int) {
        currentPlayState = playState
        videoController?.setPlayState(playState)
    }

    private fun setScreenState(screenState: Int) {
        currentScreenState = screenState
        videoController?.setScreenState(screenState)
    }

    /**
     * Tries the current controller's context first, then the saved controller, then this view; in
     * isolate mode the current controller is the EmptyVideoController created with this view's
     * context.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = DisplayUtil.getActivity(videoController?.context)
        if (activity == null) {
            activity = DisplayUtil.getActivity(lastVideoController?.context)
        }
        if (activity == null) {
            activity = DisplayUtil.getActivity(context)
        }
        return activity
    }

    private fun getContentView(): ViewGroup? {
        val activity = getActivity()
        if (activity != null) {
            return activity.findViewById(Window.ID_ANDROID_CONTENT)
        }
        return null
    }

    private fun getDecorView(): ViewGroup? {
        val activity = getActivity() ?: return null
        return activity.window?.decorView as ViewGroup
    }

    @Suppress("DEPRECATION")
    private fun fullScreenStatusBar() {
        statusBarColor = getActivity()?.window?.statusBarColor
        systemUiVisibility = getDecorView()?.systemUiVisibility
        StatusBarUtil.setStatusBarLightMode(getActivity(), Color.BLACK, false)
    }

    @Suppress("DEPRECATION")
    private fun normalScreenStatusBar() {
        // Falls back to white when no colour was saved. The flags are restored once and then
        // cleared, so a second call does not reapply stale flags.
        StatusBarUtil.setStatusBarLightMode(getActivity(), statusBarColor ?: Color.WHITE, true)
        systemUiVisibility?.let { systemUiVisibility ->
            getDecorView()?.systemUiVisibility = systemUiVisibility
        }
        systemUiVisibility = null
    }

    /**
     * Moves the same controller out of this layout into the activity content view, bottom-right
     * with 20dp margins. For example, on a 1080px-wide screen with no size set, width is 540 and
     * height is 540 * 16 / 9 = 960. If there is no content view, the controller has already been
     * removed here and the screen state stays 1.
     */
    private fun startIntegrateTinyScreen() {
        removeView(videoController)
        val contentView = getContentView()
        if (contentView != null) {
            var width = tinyScreenSize[0]
            if (width <= 0) width = DisplayUtil.getScreenWidth(context) / 2
            val height = tinyScreenSize[1].let { if (it <= 0) width * 16 / 9 else it }
            val params = LayoutParams(width, height)
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            params.rightMargin = DisplayUtil.dp2px(context, 20f).toInt()
            params.bottomMargin = DisplayUtil.dp2px(context, 20f).toInt()
            contentView.addView(videoController, params)
            setScreenState(3)
        }
    }

    private fun startIntegrateFullScreen() {
        val decorView = getDecorView()
        if (decorView != null) {
            fullScreenStatusBar()
            removeView(videoController)
            decorView.addView(videoController, LayoutParams(-1, -1))
            setScreenState(2)
        }
    }

    /**
     * Leaves the original controller in place and adds a new EmptyVideoController with scale type
     * 0 to the content view, with the same size rules as the integrate version;
     * changeVideoController then moves the render onto the new controller.
     */
    private fun startIsolateTinyScreen() {
        val contentView = getContentView()
        if (contentView != null) {
            lastVideoController = videoController
            val clone = EmptyVideoController(context)
            clone.setScaleType(0)
            var width = tinyScreenSize[0]
            if (width <= 0) width = DisplayUtil.getScreenWidth(context) / 2
            val height = tinyScreenSize[1].let { if (it <= 0) width * 16 / 9 else it }
            val params = LayoutParams(width, height)
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            params.rightMargin = DisplayUtil.dp2px(context, 20f).toInt()
            params.bottomMargin = DisplayUtil.dp2px(context, 20f).toInt()
            contentView.addView(clone, params)
            changeVideoController(clone)
            setScreenState(3)
        }
    }

    /**
     * Focusable and clickable keep touches on the full-window clone from reaching views below it;
     * the render is also set to scale type 0 while in full screen.
     */
    private fun startIsolateFullScreen() {
        val decorView = getDecorView()
        if (decorView != null) {
            fullScreenStatusBar()
            lastVideoController = videoController
            val clone = EmptyVideoController(context)
            clone.isFocusable = true
            clone.isClickable = true
            clone.setScaleType(0)
            decorView.addView(clone, LayoutParams(-1, -1))
            changeVideoController(clone)
            render?.setScaleType(0)
            setScreenState(2)
        }
    }

    private fun stopIntegrateTinyScreen() {
        val contentView = getContentView()
        if (contentView != null) {
            contentView.removeView(videoController)
            addView(videoController, LayoutParams(-1, -1))
            setScreenState(1)
        }
    }

    private fun stopIntegrateFullScreen() {
        val decorView = getDecorView()
        if (decorView != null) {
            normalScreenStatusBar()
            decorView.removeView(videoController)
            addView(videoController, LayoutParams(-1, -1))
            setScreenState(1)
        }
    }

    /**
     * Removes whichever controller is current from the content view and rebinds the saved one,
     * which makes initRenderView get a new render from it.
     */
    private fun stopIsolateTinyScreen() {
        val contentView = getContentView()
        if (contentView != null) {
            contentView.removeView(videoController)
            changeVideoController(lastVideoController)
            lastVideoController = null
            setScreenState(1)
        }
    }

    private fun stopIsolateFullScreen() {
        val decorView = getDecorView()
        if (decorView != null) {
            normalScreenStatusBar()
            decorView.removeView(videoController)
            changeVideoController(lastVideoController)
            lastVideoController = null
            setScreenState(1)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Gaining focus can reset the system bars, so full screen reapplies the dark status bar;
        // the saved colour and flags are kept.
        if (currentScreenState == 2) {
            StatusBarUtil.setStatusBarLightMode(getActivity(), Color.BLACK, false)
        }
    }

    private fun isInCompleteState(): Boolean {
        return currentPlayState == 5
    }

    private fun isInErrorState(): Boolean {
        return currentPlayState == -1
    }

    private fun isInIdleState(): Boolean {
        return currentPlayState == 0
    }

    private fun isInPauseState(): Boolean {
        return currentPlayState == 4
    }

    /**
     * 判断是否处于可对播放器进行操作的状态（非空闲、出错、准备中、播放完成）
     */
    private fun isInPlaybackState(): Boolean {
        return mediaPlayer != null && currentPlayState != -1 && currentPlayState != 0
                && currentPlayState != 1 && currentPlayState != 5
    }

    /**
     * 获取当前播放器所处状态
     */
    fun getPlayState(): Int {
        return currentPlayState
    }

    /**
     * 获取当前全屏状态
     */
    fun getScreenState(): Int {
        return currentScreenState
    }

    /**
     * 切换VideoController
     */
    fun changeVideoController(videoController: BaseVideoController?) {
        if (playerMode != 0) {
            return
        }
        if ((renderType ?: globalConfig.threadPoolSize) != 2) {
            return
        }
        Logger.logInfo(TAG, ":: changeVideoController()")
        if (videoController == null) {
            return
        }
        this.videoController = videoController
        videoController.setVideoPlayer(this)
        initRenderView()
    }

    /**
     * In mode 1 the controller becomes a full-size child of this view; in mode 0, or while the
     * mode is still null, it is only stored and bound, so setPlayerMode must be called first for
     * it to be added.
     */
    fun setVideoController(videoController: BaseVideoController?) {
        Logger.logInfo(TAG, ":: setVideoController()")
        removeView(videoController)
        this.videoController = videoController
        videoController?.let {
            it.setVideoPlayer(this)
            if (this.playerMode == 1) {
                addView(it, LayoutParams(-1, -1))
            }
        }
    }

    /**
     * 设置播放器的渲染类型
     */
    fun setRenderType(renderType: Int) {
        this.renderType = renderType
    }

    /**
     * 设置缩放类型
     */
    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
    }

    /**
     * 设置播放器模式，非法值按0处理
     */
    fun setPlayerMode(playerMode: Int) {
        this.playerMode = playerMode
        if (playerMode == 0 || playerMode == 1) {
            return
        }
        this.playerMode = 0
    }

    /**
     * 设置倍速播放
     */
    fun setSpeed(speed: Float) {
        // Applied at once when a player exists, and stored so that initPlayer uses it on the next
        // build.
        this.speed = speed
        mediaPlayer?.setPlaybackSpeed(speed)
    }

    /**
     * 设置循环次数
     */
    fun setLoopCount(loopCount: Int) {
        // Passes the value straight to setAudioStreamType when a player exists; otherwise it is
        // stored for initPlayer.
        this.loopCount = loopCount
        mediaPlayer?.setAudioStreamType(loopCount)
    }

    /**
     * 设置是否启用缓存
     */
    fun setCacheEnable(cacheEnable: Boolean) {
        // Only stored; it takes effect through isLooping the next time initPlayer runs.
        this.cacheEnable = cacheEnable
    }
}
