/*
 * Shows one video full screen, taking a serializable "video_info" extra and playing it first with
 * the GSY-based emptyControlVideo and, after a play error, with the customVideo fallback view.
 * Both players feed one progress check that calls postSongByUsed when playback reaches the end or
 * jumps backwards, with currVideoPosition holding the last seen position. currVideoViewType
 * records which player is active, so finish, pause, resume and destroy address the right one.
 * onCreate must inflate mBinding and read videoInfo before initView, since every later step reads
 * both.
 */
package com.daltavia.business.moment.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import app.image2.ImageLoader
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as SimpleVideoAllCallBack
import app.video.manager.VideoPlayerManager
import com.daltavia.business.moment.databinding.MomentVideoFullScreenActivityBinding
import com.daltavia.business.moment.view.MomentCustomVideoView
import com.daltavia.feature.moment.common.bean.VideoInfo

class VideoFullScreenActivity : AppCompatActivity() {
    private val TAG: String = VideoFullScreenActivity::class.java.simpleName
    private var mBinding: MomentVideoFullScreenActivityBinding? = null
    /**
     * Only setSpareVideoView changes this, to CUSTOM_VIDEO_VIEW_TYPE.
     */
    private var currVideoViewType: Int = GSY_VIDEO_VIEW_TYPE
    private var videoInfo: VideoInfo? = null
    private var currVideoPosition: Int = 0
    /**
     * Set by postSongByUsed once a musicId exists; finish reads it so the music is not reported a
     * second time on exit.
     */
    private var postedSong: Boolean = false

    /**
     * Every tap target ends in finish, so each tap also hands the current progress back to the
     * caller.
     */
    private fun initListener() {
        mBinding?.closeButton?.setOnClickListener {
            finish()
        }
        mBinding?.emptyControlVideo?.getSurfaceContainer()?.setOnClickListener {
            finish()
        }
        mBinding?.customVideo?.setOnClickListener {
            finish()
        }
    }

    private fun initVideoView() {
        VideoPlayerManager.setShowType(0)
        MomentLogs.logger.i(TAG, "initVideoView ::")
        // 设置背景
        val videoThumb = videoInfo?.videoThumb ?: ""
        // The thumbnail is drawn into closeButton, which setVideoThumbVisibility later fades in or
        // out; a null thumb becomes an empty url.
        ImageLoader.loadImage(
            imageView = mBinding?.closeButton,
            url = videoThumb,
            placeHolder = DrawableIds.videoThumbError,
        )
        val isValidVideoUrl = !TextUtils.isEmpty(videoInfo?.videoUrl)
        // With no video url no player is set up and the thumbnail stays fully shown.
        if (!isValidVideoUrl) {
            setVideoThumbVisibility(View.VISIBLE)
            return
        }
        mBinding?.emptyControlVideo?.setmKey(TAG, null)
        // 设置唯一 tag
        mBinding?.emptyControlVideo?.setView(videoInfo?.videoUrl, 0, TAG)
        // 设置进度监听
        mBinding?.emptyControlVideo?.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            MomentLogs.logger.i(
                TAG, "initVideoView :: GSYVideoProgressListener -> onProgress ::\n" +
                        "progress = $progress, secProgress = $secProgress, currentPosition = $currentPosition, " +
                        "duration = $duration"
            )
            // Example: last position 14800, duration 15000, new position 200; 200 < 14800 means
            // the video looped, so postSongByUsed(15000) runs with the full duration, not the
            // position.
            if (duration > 0 && (currentPosition >= duration || currentPosition < currVideoPosition)) {
                // 回调播放进度
                postSongByUsed(duration)
            }
            // 每次取上次的进度值作为对比
            currVideoPosition = currentPosition
        }
        // 设置播放回调
        mBinding?.emptyControlVideo?.setVideoAllCallBack(object : SimpleVideoAllCallBack() {
            // Seeks to the caller's saved videoProgress so playback resumes where it was before
            // opening full screen.
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // 隐藏背景
                setVideoThumbVisibility(View.GONE)
                // 跳转到未播放时的进度
                val videoProgress = videoInfo?.videoProgress ?: 0
                MomentLogs.logger
                    .wtf(TAG, "initVideoView\$GSYSampleCallBack -> onPrepared :: before progress = $videoProgress")
                mBinding?.emptyControlVideo?.seekTo(videoProgress.toLong())
            }

            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                MomentLogs.logger.wtf(TAG, "initVideoView\$GSYSampleCallBack -> onStartPrepared ::")
            }

            // Any GSY playback error hands over to the fallback VideoView player.
            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                MomentLogs.logger.i(
                    TAG, "initVideoView :: VideoAllCallBack -> onPlayError ::\n" +
                            "url = $url"
                )
                // 备用方案的播放器
                setSpareVideoView()
            }
        })

        MomentLogs.logger.wtf(TAG, "initVideoView :: playVideo")
        // start
        mBinding?.emptyControlVideo?.startPlayLogic()
        // Only a manager of type VideoPlayerManager is unmuted; any other manager is left as it
        // is.
        val videoManager =
            if (mBinding?.emptyControlVideo?.getGSYVideoManager() is VideoPlayerManager) mBinding?.emptyControlVideo?.getGSYVideoManager() as VideoPlayerManager else null
        videoManager?.setNeedMute(false)
    }

    private fun initView() {
        initVideoView()
        initListener()
    }

    /**
     * 记录配乐的播放时长，并标记为已上报
     */
    private fun postSongByUsed(playDuration: Int) {
        val musicId = videoInfo?.musicId
        MomentLogs.logger
            .i(
                TAG, "postSongByUsed :: playDuration = $playDuration" +
                        ", musicId = $musicId"
            )
        // Without a musicId nothing is marked, so postedSong stays false and finish may call this
        // again.
        if (TextUtils.isEmpty(musicId)) {
            return
        }
        // Converts milliseconds to whole seconds, rounding to nearest and ties to even: 15000
        // gives 15, 14499 gives 14, 2500 gives 2; the result goes only to the log.
        val mPlayDuration = (Math.rint((1.0f * playDuration / 1000).toDouble()).toFloat().toInt())
        MomentLogs.logger.i(
            TAG, "postSongByUsed :: mPlayDuration = ${mPlayDuration}"
        )
        postedSong = true
    }

    // 备用方案的播放器
    private fun setSpareVideoView() {
        MomentLogs.logger.i(TAG, "setSpareVideoView ::")
        // TextUtils.isEmpty treats null as empty, so passing this guard means videoInfo and
        // videoUrl are non-null, which the !! in setUp relies on.
        val isValidVideoUrl = !TextUtils.isEmpty(videoInfo?.videoUrl)
        if (!isValidVideoUrl) {
            return
        }
        mBinding?.emptyControlVideo?.visibility = View.GONE
        mBinding?.customVideo?.visibility = View.VISIBLE
        // listener
        mBinding?.customVideo?.setCustomVideoViewListener(object : MomentCustomVideoView.PlaybackStateListener {
            // Runs per state change, not continuously: prepared seeks to the saved progress, error
            // swaps back to the GSY view, and then the same loop-or-end check as the GSY progress
            // listener runs on the VideoView's duration and position.
            override fun onStateChanged(view: VideoView?, state: Int, code: Int) {
                MomentLogs.logger.i(
                    TAG, "setSpareVideoView :: CustomVideoViewListener -> onState ::\n" +
                            "state = $state, code = $code"
                )
                if (state == MomentCustomVideoView.preparedState) {
                    // 隐藏背景
                    setVideoThumbVisibility(View.GONE)
                    // 跳转到未播放时的进度
                    val progress = videoInfo?.videoProgress ?: 0
                    view?.seekTo(progress)
                } else if (state == MomentCustomVideoView.errorState) {
                    // 隐藏背景
                    setVideoThumbVisibility(View.GONE)
                    mBinding?.customVideo?.visibility = View.GONE
                    mBinding?.emptyControlVideo?.visibility = View.VISIBLE
                }

                val duration = view?.duration ?: 0
                val currentPosition = view?.currentPosition ?: 0
                if (duration > 0 && (currentPosition >= duration || currentPosition < currVideoPosition)) {
                    postSongByUsed(duration)
                }
                // 每次取上次的进度值作为对比
                currVideoPosition = currentPosition
            }
        })
        // 重置自动播放
        mBinding?.customVideo?.setUp(
            videoInfo!!.videoUrl!!,
            videoInfo!!.videoThumb,
            MomentCustomVideoView.PlayMode.AUTO_PLAY
        )
        // Set after setUp so later lifecycle calls and finish use the VideoView.
        currVideoViewType = CUSTOM_VIDEO_VIEW_TYPE
    }

    private fun setVideoThumbVisibility(visibility: Int) {
        // VISIBLE maps to alpha 1 and any other value to 0; fading by alpha keeps closeButton laid
        // out and clickable.
        val fl = if (visibility == View.VISIBLE) 1f else 0f
        mBinding?.closeButton?.animate()?.alpha(fl)?.start()
    }

    override fun finish() {
        // Starts from the GSY position and is replaced by the VideoView position when the fallback
        // is active.
        var currProgress = mBinding?.emptyControlVideo?.currentPositionWhenPlaying
        if (currVideoViewType == CUSTOM_VIDEO_VIEW_TYPE) {
            currProgress = mBinding?.customVideo?.videoView?.currentPosition ?: 0
        }
        MomentLogs.logger
            .i(
                TAG, "setActivityResult :: currProgress = ${currProgress}"
            )
        val isPosted = postedSong
        val videoInfo = this.videoInfo
        MomentLogs.logger
            .i(
                TAG, "setActivityResult :: postedSong = ${isPosted}" +
                        ", before is playing = ${videoInfo?.isPlaying}"
            )
        // If the caller was not already playing and nothing was reported yet, the watched position
        // in milliseconds is reported on exit.
        if (videoInfo != null && !videoInfo.isPlaying && !isPosted) {
            postSongByUsed(currProgress ?: 0)
        }
        // The VideoInfo is updated in place and returned only for a positive position; otherwise
        // no result is set and the caller gets the default RESULT_CANCELED.
        if (this.videoInfo != null && (currProgress ?: 0) > 0) {
            this.videoInfo?.videoProgress = currProgress ?: 0
            val intent = Intent()
            intent.putExtra("video_info", this.videoInfo)
            setResult(Activity.RESULT_OK, intent)
        }
        // 结果需在结束前设置，否则不会回传
        super.finish()
        // Zero animations make the activity close without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // The manager first gets a chance to leave its window full screen; only when it declines
        // does back reach super, which ends in finish.
        if (VideoPlayerManager.backFromWindowFullInContext(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, as Android rejects window features once content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = MomentVideoFullScreenActivityBinding.inflate(layoutInflater)
        setContentView(mBinding?.root)
        // A missing or wrong-typed extra leaves videoInfo null, which initVideoView handles as the
        // no-url case.
        videoInfo = intent?.getSerializableExtra("video_info") as? VideoInfo
        MomentLogs.logger.i(
            TAG, "onCreate ::\n" +
                    "videoInfo = $videoInfo"
        )
        // 全屏展示布局
        val attributes = window?.attributes
        // Stretches the window to the full screen behind a black background.
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        if (attributes != null) {
            window?.attributes = attributes
        }
        window?.setBackgroundDrawableResource(android.R.color.black)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放所有
        VideoPlayerManager.setShowType(4)
        VideoPlayerManager.releaseAllVideosInContext(this, true)
        if (currVideoViewType == CUSTOM_VIDEO_VIEW_TYPE) {
            mBinding?.customVideo?.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // The GSY player is always paused; the VideoView only when it is the active one, mirrored
        // in onResume.
        mBinding?.emptyControlVideo?.onVideoPause()
        if (currVideoViewType == CUSTOM_VIDEO_VIEW_TYPE) {
            mBinding?.customVideo?.videoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding?.emptyControlVideo?.onVideoResume(true)
        if (currVideoViewType == CUSTOM_VIDEO_VIEW_TYPE) {
            mBinding?.customVideo?.videoView?.resume()
        }
    }

    /**
     * The two values currVideoViewType can hold.
     */
    companion object {
        // 自定义 view
        val CUSTOM_VIDEO_VIEW_TYPE: Int = 1

        // GSY 播放器 view
        val GSY_VIDEO_VIEW_TYPE: Int = 0
    }
}
