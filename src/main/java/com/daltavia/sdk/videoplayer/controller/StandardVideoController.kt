/*
 * Inflates standard_video and makes its start button switch the attached mVideoPlayer between
 * pause and start, doing nothing if no player is attached. onPlayStateChange shows or hides the
 * loading view, start button and thumbnail for each reported state, using the same mapping as
 * ListVideoController.
 */
package com.daltavia.sdk.videoplayer.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.daltavia.sdk.videoplayer.view.ENDownloadView
import com.daltavia.sdk.videoplayer.view.ENPlayView
import playerres.R

class StandardVideoController : BaseVideoController, View.OnClickListener {

    private var mLoadingView: ENDownloadView? = null
    private var mStartBtn: ENPlayView? = null
    private var mThumbImageView: ImageView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.standard_video
    }

    /**
     * Returns the thumb view bound in initView, or null if it has not been bound.
     */
    fun getThumbImageView(): ImageView? {
        return mThumbImageView
    }

    override fun initView() {
        super.initView()

        mLoadingView = findViewById(R.id.loading)
        mStartBtn = findViewById(R.id.start_btn)
        mThumbImageView = findViewById(R.id.thumb)

        // Without this line, taps on the start button never reach onClick.
        mStartBtn?.setOnClickListener(this)
    }

    /**
     * Only start_btn is handled, and the player's isPlaying value picks the action: if playing it
     * pauses, otherwise it starts.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.start_btn) {
            mVideoPlayer?.let { player ->
                if (player.isPlaying) {
                    mVideoPlayer?.pause()
                } else {
                    mVideoPlayer?.start()
                }
            }
        }
    }

    /**
     * Super runs first, and values not listed leave the views unchanged. For 4 the thumbnail is
     * hidden while the paused button shows; for -1, 0 and 5 both show.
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

            // Shows the spinning loader with the thumbnail hidden, unlike 1, which keeps the
            // thumbnail visible.
            6 -> {
                mLoadingView?.visibility = VISIBLE
                mLoadingView?.start()
                mStartBtn?.visibility = GONE
                mThumbImageView?.visibility = GONE
            }
        }
    }
}
