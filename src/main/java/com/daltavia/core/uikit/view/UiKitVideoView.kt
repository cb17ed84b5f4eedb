/*
 * Wraps a VideoView with a poster image, a loading indicator and a tappable cover, and drives them
 * from MediaPlayer callbacks. setUp must run first: it stores the path, fills the poster from a
 * cover URL or a generated thumbnail, and installs every playback and click listener. start and
 * stop only load or release playback, so the listeners set up earlier decide what is shown.
 * AUTO_PLAY restarts on completion and so loops, while NORMAL shows the cover and poster again
 * until the cover is tapped.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.annotation.RequiresApi
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.text.isNullish
import app.videothumb.VideoThumbnails
import com.daltavia.core.uikit.databinding.UikitViewVideoBinding

class UiKitVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val TAG = UiKitVideoView::class.java.simpleName

    private var _binding: UikitViewVideoBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Created in init on the constructing thread's looper; destroy() clears it, so later delayed
     * poster hides are skipped.
     */
    private var mHandler: Handler?

    private var videoPath: String? = null

    private var view: View? = null

    /**
     * Set true once playback is prepared and never reset here; a thumbnail arriving after that is
     * dropped so it cannot cover the playing video.
     */
    private var hasVideoPrepared: Boolean = false

    private var listener: VideoViewListener? = null

    init {
        _binding = UikitViewVideoBinding.inflate(LayoutInflater.from(context), this, true)
        // The whole layout starts GONE; setUp only changes the visibility of its children.
        visibility = GONE
        mHandler = Handler()
    }


    enum class PlayMode {
        AUTO_PLAY, NORMAL
    }

    interface VideoViewListener {
    }

    fun destroy() {
        mHandler = null
        binding.videoView.stopPlayback()
    }


    fun getVideoView(): VideoView {
        return binding.videoView
    }


    // 暂不保存传入的监听
    fun setCustomVideoViewListener(listener: VideoViewListener) {
    }


    /**
     * 设置视频的url  必须先调用此方法
     *
     * @param videoPath 视频地址
     */
    @RequiresApi
    fun setUp(videoPath: String, coverImg: String?, mode: PlayMode) {
        // A nullish path returns before any listener is set, so a later start() only shows the
        // failure toast.
        if (isNullish(videoPath)) return
        this.videoPath = videoPath
        binding.loadingView.show()
        binding.posterImage.visibility = VISIBLE
        if (coverImg == null || isNullish(coverImg)) {
            VideoThumbnails.getVideoThumbnail(videoPath) {
                if (it == null || hasVideoPrepared) return@getVideoThumbnail
                binding.posterImage.setImageBitmap(it)
            }
        } else {
            ImageLoader.loadUrl(binding.posterImage, coverImg)
        }
        binding.videoView.visibility = VISIBLE
        if (PlayMode.AUTO_PLAY == mode) {
            start()
            binding.loadingView.show()
        } else {
            binding.coverImage.visibility = VISIBLE
        }

        binding.videoView.setOnPreparedListener {
            Log.i(TAG, "onPrepared: ")
            // The poster stays up 500 ms past preparation before hiding, posted through mHandler
            // so nothing is posted once destroy() has cleared it.
            mHandler?.postDelayed({ binding.posterImage.visibility = GONE }, 500)
            binding.loadingView.hide()
            binding.coverImage.visibility = GONE
            hasVideoPrepared = true
        }

        binding.videoView.setOnCompletionListener {
            Log.i(TAG, "onCompletion: ")
            // Stopping releases the player, so start() has to set the path again and plays from
            // the beginning.
            binding.videoView.stopPlayback()
            if (PlayMode.AUTO_PLAY == mode) {
                start()
            } else {
                binding.coverImage.visibility = VISIBLE
                binding.posterImage.visibility = VISIBLE

            }
        }
        binding.videoView.setOnErrorListener { mp, what, extra ->
            ToastUtils.showText("加载失败")
            // Returning false leaves VideoView to run its own error handling after the toast.
            return@setOnErrorListener false
        }
        binding.videoView.setOnInfoListener { mp, what, extra ->
            Log.i(TAG, "onInfo:  what ::" + what + "   extra::  " + extra)
            // Any info event hides the poster; buffering start and rendering start also toggle the
            // loading indicator.
            binding.posterImage.visibility = GONE
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    binding.loadingView.show()
                }
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    binding.loadingView.hide()
                }
            }
            return@setOnInfoListener false
        }
        binding.coverImage.setOnClickListener {
            binding.loadingView.show()
            // Stop followed by start reloads the path, so tapping the cover plays from the start.
            stop()
            start()
        }
    }


    /**
     * 播放
     */
    fun start() {
        if (isNullish(videoPath)) {
            ToastUtils.showText("加载失败")
            return
        }
        // Setting the path on every call makes each start a fresh load rather than a resume.
        binding.videoView.setVideoPath(videoPath)
        binding.videoView.start()
    }


    /**
     * 停止视频
     */
    fun stop() {
        binding.videoView.stopPlayback()
    }


    companion object {
        private val ON_PREPARED_STATE = 0
        private val ON_COMPLETION_STATE = 1
        private val ON_ERROR_STATE = 2
        private val ON_INFO_STATE = 3
    }

}
