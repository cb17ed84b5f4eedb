/*
 * A RelativeLayout that wraps an inflated VideoView, loading indicator, play icon and cover image,
 * and sets their visibility from the media player's callbacks. The layout is inflated and hidden
 * (GONE) when the view is constructed. setUp stores the path that start later reads, shows a
 * cover, may start playback, and installs the prepared, completion, error, info and cover-click
 * listeners. Each callback reports a state code from the companion object, plus an extra value, to
 * the one registered PlaybackStateListener. destroy drops the handler and stops playback.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.annotation.RequiresApi
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.business.moment.databinding.MomentViewVideoPlayBinding
import com.daltavia.business.moment.utils.CommonUiUtil
import app.image2.ImageLoader
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerSet
import app.coroutine2.Globals.ToastUtils

class MomentCustomVideoView : RelativeLayout {

    private val TAG: String = MomentCustomVideoView::class.java.simpleName
    private var videoPath: String? = null
    private var mHandler: Handler? = null
    private var mBinding: MomentViewVideoPlayBinding? = null
    private var listener: PlaybackStateListener? = null
    /**
     * Set true by the prepared callback and never reset in this class. Once it is true, a late
     * extracted frame no longer replaces the play icon's image.
     */
    private var hasVideoPrepared: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * 初始化View
     */
    private fun init() {
        // Passing this with attach set to true makes the inflated layout a child of this view.
        mBinding = MomentViewVideoPlayBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        // Handler() with no Looper binds to the calling thread's looper, so the view must be
        // constructed on a thread that has one.
        mHandler = Handler()
    }

    fun destroy() {
        // After this, the postDelayed call in the prepared listener does nothing. Runnables that
        // were already posted still run.
        mHandler = null
        mBinding?.videoView?.stopPlayback()
    }

    val videoView: VideoView?
        get() = mBinding?.videoView

    fun setCustomVideoViewListener(listener: PlaybackStateListener) {
        this.listener = listener
    }

    @RequiresApi
    fun setUp(videoPath: String, coverImage: String?, mode: PlayMode) {
        // An empty path returns before any state changes, so the previous path and listeners stay
        // in place.
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        this.videoPath = videoPath
        // 开始处理UI状态
        mBinding?.loadingView?.show()
        mBinding?.playIcon?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(coverImage)) {
            ImageLoader.loadUrl(mBinding?.playIcon, coverImage)
        } else {
            // 没有封面地址时，从视频中取一帧作为封面
            Observable
                    .create<Bitmap> { emitter ->
                        val bitmap = CommonUiUtil.extractVideoFrame(videoPath)
                        // When extraction yields null, nothing is emitted and the play icon keeps
                        // its current image.
                        if (bitmap != null) {
                            emitter.onNext(bitmap)
                        }
                    }
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerSet.mainThread())
                    .subscribe { bitmap ->
                        if (bitmap != null && !hasVideoPrepared) {
                            mBinding?.playIcon?.setImageBitmap(bitmap)
                        }
                    }

        }
        mBinding?.videoView?.visibility = View.VISIBLE
        // Auto-play starts loading before the listeners below are attached. In the other branch,
        // the cover image is shown and waits for a tap.
        if (MomentCustomVideoView.PlayMode.AUTO_PLAY == mode) {
            start()
            mBinding?.loadingView!!.show()
        } else {
            mBinding?.coverImage?.visibility = View.VISIBLE
        }

        // 视频准备就绪监听
        mBinding?.videoView?.setOnPreparedListener { mediaPlayer ->
            Log.i(TAG, "onPrepared: ")
            // The play icon stays for 500 ms after preparation, while the loading view and cover
            // hide at once.
            mHandler?.postDelayed({ mBinding?.playIcon?.visibility = View.GONE }, 500)
            mBinding?.loadingView?.hide()
            mBinding?.coverImage?.visibility = View.GONE
            hasVideoPrepared = true
            listener?.onStateChanged(mBinding?.videoView, ON_PREPARED_STATE, 0)
        }
        //播放完成
        mBinding?.videoView?.setOnCompletionListener { mediaPlayer ->
            Log.i(TAG, "onCompletion: ")
            // After stopPlayback the video must be loaded again, which start does through
            // setVideoPath.
            mBinding?.videoView?.stopPlayback()
            // 非自动播放时，播放完成 显示视频暂停状态
            if (MomentCustomVideoView.PlayMode.AUTO_PLAY == mode) {
                start()
            } else {
                mBinding?.coverImage?.visibility = View.VISIBLE
                mBinding?.playIcon?.visibility = View.VISIBLE
            }
            listener?.onStateChanged(mBinding?.videoView, ON_COMPLETION_STATE, 0)
        }
        // 播放出错的监听
        mBinding?.videoView?.setOnErrorListener { mediaPlayer, what, extra ->
            ToastUtils.showToast("加载失败")
            listener?.onStateChanged(mBinding?.videoView, ON_ERROR_STATE, what)
            // Returning false marks the error as not handled here, so VideoView applies its
            // default error handling.
            false
        }

        // 播放信息监听。MEDIA_INFO_VIDEO_RENDERING_START：视频开始播放
        mBinding?.videoView?.setOnInfoListener { mediaPlayer, what, extra ->
            Log.i(TAG, "onInfo:  what ::$what   extra::  $extra")
            mBinding?.playIcon?.visibility = View.GONE
            // For example, BUFFERING_START shows the loading view and RENDERING_START hides it.
            // Every other code only hides the play icon and is still forwarded.
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> mBinding?.loadingView?.hide()
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> mBinding?.loadingView?.show()
                else -> {}
            }
            listener?.onStateChanged(mBinding?.videoView, ON_INFO_STATE, what)
            false
        }

        // 重新播放
        mBinding?.coverImage?.setOnClickListener { v ->
            mBinding?.loadingView!!.show()
            // Stopping first makes start reload the video from the beginning instead of resuming.
            stop()
            start()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun start() {
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast("加载失败")
            return
        }
        mBinding?.videoView?.setVideoPath(videoPath)
        mBinding?.videoView?.start()
    }

    fun stop() {
        mBinding?.videoView?.stopPlayback()
    }

    /**
     * extra is 0 for prepared and completion, and the MediaPlayer what code for error and info.
     */
    interface PlaybackStateListener {
        /**
         * @param videoView 被监听的视频控件
         * @param state     视频状态
         * @param extra     状态类型，详见`State`状态参考 [MediaPlayer] 常量字段值
         */
        fun onStateChanged(videoView: VideoView?, state: Int, extra: Int)
    }

    enum class PlayMode {
        AUTO_PLAY
    }

    companion object {
        /**
         * The codes are prepared 0, completion 1, error 2 and info 3. Only prepared and error are
         * exposed publicly, through the getters below.
         */
        private val ON_PREPARED_STATE = 0
        private val ON_COMPLETION_STATE = 1
        private val ON_ERROR_STATE = 2
        private val ON_INFO_STATE = 3
        val preparedState: Int
            get() = ON_PREPARED_STATE
        val errorState: Int
            get() = ON_ERROR_STATE
    }
}
