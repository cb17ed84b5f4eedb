// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): a player view that keeps the url and play
// state its callers set and shows nothing; the members the moment video views override or call.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

open class StandardGSYVideoPlayer : GSYVideoPlayer {
    constructor(context: Context) : super(context) { init(context) }
    constructor(context: Context, fullFlag: Boolean) : super(context) { init(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context) }

    protected var onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    protected var mPlayTag: String = ""
    protected var mChangePosition = false
    protected var mChangeVolume = false
    protected var mBrightness = false
    var backButton: View? = null
    var titleTextView: TextView? = null

    var url: String = ""
    var looping = false
    var playPosition = -1
    /** Play state as the callers drive it: 0 idle, 2 playing, 5 paused. */
    var currentState = 0

    protected open fun init(context: Context) {}
    open fun getLayoutId(): Int = 0
    open fun getFullId(): Int = 0
    open fun getSmallId(): Int = 0
    protected open fun backFromFull(context: Context): Boolean = false
    protected open fun releaseVideos() {}
    open fun getGSYVideoManager(): GSYVideoViewBridge? = null
    protected open fun changeUiToPlayingShow() {}
    protected open fun touchDoubleUp() {}
    protected open fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {}

    fun setUp(url: String, playTag: String, position: Int, looping: Boolean) {
        this.url = url
        this.mPlayTag = playTag
        this.playPosition = position
        this.looping = looping
    }

    open fun startPlayLogic() {
        if (url.isEmpty()) return
        getGSYVideoManager()
        currentState = 2
        changeUiToPlayingShow()
    }

    open fun onVideoPause() {
        if (currentState == 2) currentState = 5
    }

    open fun onVideoResume() {
        if (currentState == 5) {
            currentState = 2
            changeUiToPlayingShow()
        }
    }

    open fun release() {
        currentState = 0
        releaseVideos()
    }

    private var progressListener: com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener? = null
    private var videoAllCallBack: com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack? = null
    /** Position asked for by seekTo, in ms. */
    var seekPosition = 0L

    fun setGSYVideoProgressListener(listener: com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener?) {
        progressListener = listener
    }

    fun setVideoAllCallBack(callBack: com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack?) {
        videoAllCallBack = callBack
    }

    open fun seekTo(position: Long) {
        seekPosition = position
    }

    /** Length of the video in ms: nothing is played here, so none is known (0). */
    open val duration: Int get() = 0

    /** Position of the (stand-in) playback in ms: the last one sought to. */
    open val currentPositionWhenPlaying: Int get() = seekPosition.toInt()

    open fun onVideoResume(seek: Boolean) = onVideoResume()
}
