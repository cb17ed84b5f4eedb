/*
 * Shows a play/pause control for one audio clip, played through a shared player that is injected
 * with setMediaPlayer. A click toggles playback for the clip's URL, or for its local file if no
 * URL is set. Playback events arrive through the AnalyticsListener callbacks. Ready and timeline
 * events start a looping wave animation. The end flag, set by stop, errors or the ended state,
 * stops that loop and resets the icon.
 */
package com.cydanix.msg.msg_api.view

import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import app.core4.MusicPlayer as AudioPlayer
import toast.showToast
import msgapi.AnimIds
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.MsgApiModule2 as MsgApiModule
import app.storage4.KvStoreManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.cydanix.msg.msg_api.databinding.MsgViewAudioLongViewBinding
import java.io.File
import com.google.android.exoplayer2.analytics.AnalyticsListener

class AudioLongView : FrameLayout, AnalyticsListener, AudioPlayer.Stoppable {


    private var mIsPlaying = false

    fun isPlaying() = mIsPlaying
    private var mUrl: String? = null
    private var mFilePath: String? = null
    private var mMusicPlayer: AudioPlayer? = null
    /**
     * Length in whole seconds. It is only filled from the player when isOld is true.
     */
    private var mTotalDuration = 0//s
    private val TAG = this::class.java.simpleName
    private var mView: MsgViewAudioLongViewBinding? = null
    /**
     * Checked each time a wave animation cycle finishes: true stops the loop and shows the play
     * icon, false runs another cycle.
     */
    private var end = true
    /**
     * When true, onPrepared reads the duration from the player and overwrites the duration text.
     */
    var isOld = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {

        mView = MsgViewAudioLongViewBinding.bind(View.inflate(context, LayoutIds.msgViewAudioLongView, this@AudioLongView))
        mView?.playIcon?.setOnClickListener {
            playAudio()
        }
        MsgApiModule.instance.logger.i(TAG, "init :: ")
    }

    /**
     * Runs on every ready state and timeline change, so the animation may be started again while a
     * cycle is still running. The duration is rounded up: 2300 ms gives 2.3, which becomes 3 s.
     */
    private fun onPrepared() {
        MsgApiModule.instance.logger.i(TAG, "onPrepared :: ")
        if (isOld) {
            mTotalDuration = Math.ceil(mMusicPlayer?.getDuration()?.div(1000.0) ?: 0.0).toInt()
            setAudioDuration(mTotalDuration)
        }
        end = false
        startAnimation(0)
    }

    private fun playAudio() {
        MsgApiModule.instance.logger.i(
            TAG,
            "playAudio :: has playing = " + KvStoreManager.store.getBoolean(
                "audio_playing",
                false
            )
        )
        // Stops whatever the shared player is doing before this view rebinds it with its own
        // source and listeners.
        mMusicPlayer?.stopPlayback()
        mMusicPlayer?.setStopListener(this)

        // A non-empty URL takes priority over the file path. If both are empty, the player keeps
        // its previous source.
        if (!mUrl.isNullOrEmpty()) {
            mMusicPlayer?.setMediaUri(Uri.parse(mUrl))
        } else if (!mFilePath.isNullOrEmpty()) {

            // Above API 23, the file is exposed through a FileProvider whose authority is the
            // package name plus ".fileprovider". Older versions use a plain file URI.
            val mFileUri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    File(mFilePath)
                )
            } else {
                Uri.fromFile(File(mFilePath))
            }
            mMusicPlayer?.setMediaUri(mFileUri)
        }
        mMusicPlayer?.addListener(this)
        MsgApiModule.instance.logger.i(TAG, "playAudio :: mIsPlaying -> " + mIsPlaying)
        // Toggles playback: if nothing was playing, it prepares the media, otherwise it stops. If
        // no player has been injected, the calls are skipped but the flag and icon still flip.
        val startPlaying = !mIsPlaying
        if (!mIsPlaying) {
            mMusicPlayer?.prepareMedia()
        } else {
            mMusicPlayer?.stopPlayback()
        }
        mIsPlaying = startPlaying
        showPlayingView(mIsPlaying)
    }

    private fun showPlayingView(isPlaying: Boolean) {

        if (isPlaying) {
            mView?.playIcon?.setImageResource(DrawableIds.pauseIcon)
        } else {
            mView?.playIcon?.setImageResource(DrawableIds.playIcon)
        }
    }

    /**
     * The animation restarts itself from its end callback until end becomes true. Values above 1
     * are reset to 0.
     */
    private fun startAnimation(index: Int) {
        var index = index
        if (index > 1) {
            index = 0
        }
        val mLoadAnimation = AnimationUtils.loadAnimation(context, AnimIds.waveAnimation)
        mView?.waveIcon?.startAnimation(mLoadAnimation)
        mLoadAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mView?.waveIcon?.clearAnimation()
                if (end) {
                    mIsPlaying = false
                    showPlayingView(mIsPlaying)
                } else {
                    startAnimation(index + 1)
                }
            }

            override fun onAnimationStart(animation: Animation) {}
        })

    }

    fun setUrl(url: String?) {
        mUrl = url
    }


    fun setFilePath(filePath: String?) {
        mFilePath = filePath
    }


    /**
     * Sets end, so the running animation cycle is the last one. The icon switches back only when
     * that cycle finishes.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
        mIsPlaying = false
        "播放失败".showToast()
        end = true
        MsgApiModule.instance.logger
            .i(TAG, "onPlayerError :: error -> " + error)
    }

    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // 2 = buffering, 3 = ready, 4 = ended
        mIsPlaying = (playbackState == 2 || playbackState == 3) && playWhenReady
        when (playbackState) {
            3 -> {
                onPrepared()
            }
            4 -> {
                // Playback finishing does not cut the animation short. It stops after its current
                // cycle.
                end = true
            }
        }
        MsgApiModule.instance.logger.i(
            TAG,
            "onPlayerStateChanged :: playWhenReady -> " + playWhenReady + "  playbackState -> " + playbackState + " " + TAG + " -> " + this.hashCode()
                    + " isPlaying -> " + mIsPlaying
        )
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        onPrepared()
    }

    override fun stop() {
        end = true
        MsgApiModule.instance.logger.i(TAG, "stop :: ")
    }


    fun setAudioDuration(duration: Int) {
        // Zero or negative values clear the text. For example, 5 is shown as 5 followed by a
        // double quote mark as the seconds unit.
        val content = if (duration > 0) "$duration \"" else ""
        mView?.durationText?.text = content
    }


    /**
     * Must be called before a click can play anything. Every player call in this view is
     * null-safe.
     */
    fun setMediaPlayer(mPlayer: AudioPlayer?) {
        mMusicPlayer = mPlayer
        MsgApiModule.instance.logger.i(TAG, "setMediaPlayer: " + mMusicPlayer)


    }
}
