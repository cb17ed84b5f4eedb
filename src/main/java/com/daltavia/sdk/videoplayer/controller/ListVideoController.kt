/*
 * Inflates list_video and, when its start button is tapped, starts the stored URL through the
 * player that VideoPlayerManager.getPlayer2 returns for mVideoPlayerKey. That player is given this
 * controller and the list position. The URL, headers, key and position come in through the setters
 * at the end of the class and must be set before the tap. Each value passed to onPlayStateChange
 * then sets the loading view, start button and thumbnail.
 */
package com.daltavia.sdk.videoplayer.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.player.util.Logger
import app.videoplayer.VideoPlayerManager
import com.daltavia.sdk.videoplayer.view.ENDownloadView
import com.daltavia.sdk.videoplayer.view.ENPlayView
import playerres.R

class ListVideoController : BaseVideoController, View.OnClickListener {

    private var TAG: String = ListVideoController::class.java.simpleName

    /**
     * Used as the lookup key on every getPlayer2 call, so changing it through setVideoPlayerKey
     * affects only later clicks.
     */
    private var mVideoPlayerKey: String = "MiVideoPlayer"
    /**
     * Stays -1 until setPosition is called, and is passed unchanged to setPlayPosition2 on every
     * start.
     */
    private var mPosition = -1
    private var mVideoUrl: String? = null
    private var mHeaders: Map<String, String>? = null

    private var mLoadingView: ENDownloadView? = null
    private var mStartBtn: ENPlayView? = null
    private var mThumbImageView: ImageView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.list_video
    }

    fun getThumbImageView(): ImageView? {
        return mThumbImageView
    }

    /**
     * Calls super first, then binds the three views by id and makes this class the start button's
     * click handler; any view missing from the layout stays null and is skipped by the later ?.
     * calls.
     */
    override fun initView() {
        super.initView()

        mLoadingView = findViewById(R.id.loading)
        mStartBtn = findViewById(R.id.start_btn)
        mThumbImageView = findViewById(R.id.thumb)

        mStartBtn?.setOnClickListener(this)
    }

    /**
     * Sets the URL and headers, attaches this controller and sets the position before play() is
     * called; the log line looks the player up again under the same key.
     */
    private fun startPlay(url: String) {
        VideoPlayerManager
            .getPlayer2(context, mVideoPlayerKey)
            .setUrl(url, mHeaders)
            .setVideoController(this)
            .setPlayPosition2(mPosition)
            .play()
        Logger.logInfo(TAG, "startPlay() :: videoPlayer=${VideoPlayerManager.getPlayer2(context, mVideoPlayerKey).getPlayer3()},  playPosition=$mPosition")
    }

    /**
     * Acts only for start_btn and only if a URL was set; the URL is trimmed first, so " a.mp4 " is
     * played as "a.mp4".
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.start_btn) {
            mVideoUrl?.trim()?.let { url ->
                val holder = VideoPlayerManager.getPlayer2(context, mVideoPlayerKey)
                // playPosition is read before startPlay sets a new one; a value below zero, such
                // as -1, skips the release.
                val streamPos = holder.playPosition
                // Release the current stream before starting a new one
                if (streamPos >= 0) {
                    holder.release()
                }
                startPlay(url)
            }
        }
    }

    /**
     * Super runs first, and values not listed leave the views as they are. The start button shows
     * paused for -1, 0, 5 and 4, the loader spins for 1 and 6, and 2, 3 and 7 hide the button and
     * call play(). The thumbnail is visible for -1, 0, 5, 1 and 2 and hidden for the rest.
     */
    override fun onPlayStateChange(playState: Int) {
        super.onPlayStateChange(playState)
        when (playState) {
            -1, 0, 5 -> {
                mLoadingView?.reset()
                mLoadingView?.visibility = GONE
                mStartBtn?.visibility = VISIBLE
                mStartBtn?.pause()
                mThumbImageView?.visibility = VISIBLE
            }

            1 -> {
                mLoadingView?.visibility = VISIBLE
                mLoadingView?.start()
                mStartBtn?.visibility = GONE
                mThumbImageView?.visibility = VISIBLE
            }

            2 -> {
                mLoadingView?.reset()
                mLoadingView?.visibility = GONE
                mStartBtn?.visibility = GONE
                mStartBtn?.play()
                mThumbImageView?.visibility = VISIBLE
            }

            3, 7 -> {
                mLoadingView?.reset()
                mLoadingView?.visibility = GONE
                mStartBtn?.visibility = GONE
                mStartBtn?.play()
                mThumbImageView?.visibility = GONE
            }

            4 -> {
                mLoadingView?.reset()
                mLoadingView?.visibility = GONE
                mStartBtn?.visibility = VISIBLE
                mStartBtn?.pause()
                mThumbImageView?.visibility = GONE
            }

            6 -> {
                mLoadingView?.visibility = VISIBLE
                mLoadingView?.start()
                mStartBtn?.visibility = GONE
                mThumbImageView?.visibility = GONE
            }
        }
    }

    fun setPosition(mPosition: Int) {
        this.mPosition = mPosition
    }

    fun setVideoPlayerKey(videoPlayerKey: String) {
        mVideoPlayerKey = videoPlayerKey
    }

    /**
     * Headers default to null, so calling with only a URL clears any headers set earlier.
     */
    fun setVideoUrl(videoUrl: String, mHeaders: Map<String, String>? = null) {
        mVideoUrl = videoUrl
        this.mHeaders = mHeaders
    }
}
