package app.video.base

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

/** The player view that a manager drives: told when its video ends, pauses, resumes or leaves full screen. */
interface VideoManagerListener {
    fun onCompletion() {}
    fun onVideoPause() {}
    fun onVideoResume() {}
    fun onVideoResume(seek: Boolean) {}
    fun onBackFullscreen() {}
}

/**
 * A video player manager: the play state of one player key (its position in a list, prepared and
 * playing, muted) and the player view playing under it ([listener]; the one before it is
 * [lastListener], which a full-screen player hands back to). Each view does its own decoding.
 */
abstract class VideoManager : GSYVideoViewBridge {
    private var listener: VideoManagerListener? = null
    private var lastListener: VideoManagerListener? = null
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

    /** [view] now plays under this manager; the view before it becomes the last listener. */
    fun setListener(view: VideoManagerListener?) {
        if (view !== listener) lastListener = listener
        listener = view
    }

    fun lastListener(): VideoManagerListener? = lastListener

    fun videoStrategy(): VideoStrategy? = strategy

    fun setPlayPosition(position: Int) {
        playPosition = position
    }

    fun setPrepared(prepared: Boolean) {
        this.prepared = prepared
        changePlaying(prepared)
    }

    fun isMute(): Boolean = mute

    fun setNeedMute(needMute: Boolean) {
        mute = needMute
    }

    fun isPlaying(): Boolean = playing

    fun releaseMediaPlayer() {
        prepared = false
        changePlaying(false)
        playPosition = -22
    }

    /** The play state before the latest change: [STATE_PLAYING], or [STATE_NORMAL] when it stood still. */
    var lastState = STATE_NORMAL
        private set

    /** Where the next [start] resumes the video, in milliseconds ([seekTo] sets it). */
    var seekOnStart = 0L
        private set

    private fun changePlaying(nowPlaying: Boolean) {
        lastState = if (playing) STATE_PLAYING else STATE_NORMAL
        playing = nowPlaying
    }

    fun seekTo(position: Long) {
        seekOnStart = position
    }

    /** Plays again from [seekOnStart]; the player view is told to resume ([resume]: where it was left). */
    fun start(resume: Boolean) {
        prepared = true
        changePlaying(true)
        listener?.onVideoResume(resume)
    }

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_PLAYING = 2
    }
}
