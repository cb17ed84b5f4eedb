// Stand-in for the video player manager (GSYVideoPlayer's base manager; library not served): keeps the play state and the
// listeners of the views it drives; no media decoding.
package app.video.base

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

/** The player view that a manager drives. */
interface VideoManagerListener {
    fun onCompletion() {}
    fun onVideoPause() {}
    fun onVideoResume() {}
    fun onVideoResume(seek: Boolean) {}
    fun onBackFullscreen() {}
}

abstract class VideoManager : GSYVideoViewBridge {
    private val listener: VideoManagerListener? = null
    private val lastListener: VideoManagerListener? = null
    private var strategy: VideoStrategy? = null

    var playPosition = -22
        private set
    var isFloating = false
    private var playing = false
    var curPlayerManager: VideoManager? = null
    private var prepared = false
    private var mute = false

    abstract fun createVideoStrategy(): VideoStrategy

    fun initialize() {
        strategy = createVideoStrategy()
        curPlayerManager = this
    }

    fun listener(): VideoManagerListener? = listener

    fun lastListener(): VideoManagerListener? = lastListener

    fun videoStrategy(): VideoStrategy? = strategy

    fun setPlayPosition(position: Int) {
        playPosition = position
    }

    fun setPrepared(prepared: Boolean) {
        this.prepared = prepared
        playing = prepared
    }

    fun isMute(): Boolean = mute

    fun setNeedMute(needMute: Boolean) {
        mute = needMute
    }

    fun isPlaying(): Boolean = playing

    fun releaseMediaPlayer() {
        prepared = false
        playing = false
        playPosition = -22
    }
}
