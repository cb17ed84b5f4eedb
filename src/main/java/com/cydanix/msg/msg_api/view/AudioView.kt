/*
 * Shows a chat audio bubble that toggles playback of one clip on a shared player when tapped, and
 * plays a looping two-icon animation while the clip plays. A click runs playAudio, which points
 * the player at the stored URL, registers this view for player events, and then either prepares
 * the clip or stops it. A player state of READY, or a timeline change, calls onPrepared. That
 * hides both icons and starts an animation chain that alternates between them. Each animation end
 * checks the shared end flag: stop(), a player error or STATE_ENDED set it, and the chain then
 * stops and restores the idle icons. setType should run before setAudioDuration, because setType
 * clears both duration texts.
 */
package com.cydanix.msg.msg_api.view

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.cydanix.msg.msg_api.databinding.MsgViewItemAudioViewBinding
import com.google.android.exoplayer2.decoder.DecoderCounters
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.MsgApiModule2
import app.core4.MusicPlayer as AudioPlayer
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import com.google.android.exoplayer2.trackselection.TrackSelectionArray as TrackSelections
import java.io.IOException

/**
 * Chat audio bubble that plays a clip through a shared AudioPlayer. It receives player events
 * through AnalyticsListener and is told to stop through AudioPlayer.Stoppable. Playback only
 * works after setMediaPlayer and setUrl; until then every player call in playAudio is skipped by
 * the null-safe calls.
 */
class AudioView : LinearLayout, AnalyticsListener, AudioPlayer.Stoppable {
     /**
      * Used as the log tag, and also printed with hashCode() in state logs so entries from
      * different bubbles can be told apart.
      */
     private val TAG = AudioView::class.java.simpleName
    /**
     * When true, onPrepared writes the player's rounded duration into the texts and the
     * animation's end clears them. When false, both steps are skipped and whatever
     * setAudioDuration wrote stays.
     */
    var isOld: Boolean = true
    private var mMusicPlayer: AudioPlayer? = null
    /**
     * Set by playAudio's toggle, recomputed on every player state change, and cleared on error and
     * when the animation chain ends. playAudio reads it to choose between preparing and stopping.
     */
    private var mIsPlaying: Boolean = false
    /**
     * Whole seconds, rounded up from the player's millisecond duration in onPrepared.
     */
    private var mTotalDuration = 0
    private var mUrl: String? = null
    private var mClickCallback: Function0<Unit>? = null
    private var mView: MsgViewItemAudioViewBinding? = null
    /**
     * Read at every animation end: true ends the chain and restores the icons, false schedules the
     * next animation. It starts true, and only onPrepared sets it false.
     */
    private var end = true
    /**
     * Two entries built in onPrepared: index 0 is playButton, index 1 is waveImage. It stays null
     * until the first prepare, so startAnimation does nothing before then.
     */
    private var imageViews: Array<ImageView?>? = null

    /**
     * Each constructor calls init, so the binding and click handler exist however the view is
     * created.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }




    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }



    /**
     * Only raises the end flag and logs. The animation that is running finishes, and its end
     * handler then restores the icons and clears mIsPlaying.
     */
    override fun stop() {
        end = true
        MsgApiModule2.instance.logger.i(TAG, "stop :: ")
    }


    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * The layout is inflated with this view as root, so its children are attached here and the
     * binding wraps them. On click, playAudio runs before the caller's callback.
     */
    private fun init() {
        mView = MsgViewItemAudioViewBinding.bind(View.inflate(context, LayoutIds.msg_view_item_audio_view, this))
        setOnClickListener {
            playAudio()
            mClickCallback?.let {
                it()
            }
        }
        MsgApiModule2.instance.logger.i(TAG, "init :: ")
    }

    /**
     * Runs on every READY state and every timeline change. Example: a 3200 ms duration gives 3.2,
     * ceil gives 4, and the text shows 4 followed by a quote mark. With no player the value is 0,
     * so the texts become empty.
     */
    private fun onPrepared() {
        MsgApiModule2.instance.logger.i(TAG, "onPrepared :: ")
        if (isOld) {
            mTotalDuration = Math.ceil(if (mMusicPlayer != null) mMusicPlayer!!.getDuration() / 1000.0 else 0.0).toInt()
            setAudioDuration(mTotalDuration)
        }
        // Both icons are hidden so that each animation's start makes only its own icon visible.
        val audioItemSecondIcon = mView?.playButton
        if (audioItemSecondIcon != null) {
            audioItemSecondIcon.visibility = INVISIBLE
        }
        val audioItemIcon = mView?.waveImage
        if (audioItemIcon != null) {
            audioItemIcon.visibility = INVISIBLE
        }
        // The array order sets which icon animates first: startAnimation(0) begins with
        // playButton.
        imageViews = arrayOf(mView!!.playButton,mView!!.waveImage)
        // end must be cleared before the chain starts, or the first animation end would stop it at
        // once.
        end = false
        startAnimation(0)
    }

    /**
     * The stored audio_playing flag is only logged here. It plays no part in the decision below.
     */
    private fun playAudio() {
        MsgApiModule2.instance.logger.i(
            TAG,
            "playAudio :: has playing = " + KvStoreManager.store.getBoolean(
                "audio_playing",
                false
            )
        )
        // The player is stopped before any reconfiguration, whatever the current state. The stop
        // listener, URI and event listener are then set again on every click, which ties the
        // shared player to this bubble.
        if (mMusicPlayer != null) {
            mMusicPlayer!!.stopPlayback()
        }
        mMusicPlayer?.setStopListener(this)
        mMusicPlayer?.setMediaUri(Uri.parse(mUrl))
        mMusicPlayer?.addListener(this)
        MsgApiModule2.instance.logger.i(TAG, "playAudio :: mIsPlaying -> $mIsPlaying")
        // Toggle: when not playing, prepare and mark as playing; when playing, stop and mark as
        // not playing. Later player state changes overwrite this flag.
        if (!mIsPlaying) {
            mMusicPlayer?.prepareMedia()
            mIsPlaying = true
        } else {
            mMusicPlayer?.stopPlayback()
            mIsPlaying = false
        }
    }

    /**
     * Any index above 1 wraps to 0, so the chain runs 0, 1, 0, 1 and so on. A fresh animation is
     * loaded on each call.
     */
    private fun startAnimation(index: Int) {
        var i = index
        if (i > 1)
            i = 0
        val animation = AnimationUtils.loadAnimation(
            context,
            msgapi.AnimIds.waveAnimation
        )

        imageViews?.get(i)?.startAnimation(animation)
        // Copied to a val so the listener keeps the index this call started with.
        val animIndex = i
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(finished: Animation) {
                imageViews?.get(animIndex)?.visibility = View.VISIBLE
            }

            // Trace: index 0 ends and calls startAnimation(1). Index 1 ends, hides both icons, and
            // calls startAnimation(2), which wraps to 0. The playButton stays visible while
            // waveImage animates, so each round builds up both icons before it is cleared.
            override fun onAnimationEnd(finished: Animation) {
                imageViews?.get(animIndex)?.clearAnimation()

                // Stop path: all three icons are shown again, the texts are cleared only for isOld
                // bubbles, and the playing flag drops.
                if (end) {
                    mView?.waveImage?.visibility = VISIBLE
                    mView?.icon?.visibility = VISIBLE
                    mView?.playButton?.visibility = VISIBLE
                    if (isOld) {
                        mView?.durationText?.text = ""
                        mView?.timeText?.text = ""
                    }
                    mIsPlaying = false
                } else {
                    if (animIndex == 1) {
                        mView?.playButton?.visibility = View.INVISIBLE
                        mView?.waveImage?.visibility = View.INVISIBLE
                    }
                    startAnimation(animIndex + 1)
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Returns the last value set by the toggle, the state callback, the error callback or the
     * animation end.
     */
    fun isPlaying(): Boolean {
        return mIsPlaying
    }

    /**
     * Most of the callbacks from here on only forward to the interface defaults. Only
     * onPlayerError, onPlayerStateChanged and onTimelineChanged change this view's state.
     */
    override fun onAudioAttributesChanged(
        eventTime: AnalyticsListener.EventTime,
        audioAttributes: AudioAttributes
    ) {
        super.onAudioAttributesChanged(eventTime, audioAttributes)
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        super.onAudioSessionIdChanged(eventTime, audioSessionId)
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun onDecoderDisabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
        super.onDecoderDisabled(eventTime, trackType, decoderCounters)
    }

    override fun onDecoderEnabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
        super.onDecoderEnabled(eventTime, trackType, decoderCounters)
    }

    override fun onDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
        super.onDecoderInitialized(eventTime, trackType, decoderName, initializedTimestampMs)
    }

    override fun onDecoderInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        format: Format
    ) {
        super.onDecoderInputFormatChanged(eventTime, trackType, format)
    }

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        super.onDownstreamFormatChanged(eventTime, mediaLoadData)
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        super.onDrmKeysLoaded(eventTime)
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        super.onDrmKeysRemoved(eventTime)
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        super.onDrmKeysRestored(eventTime)
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        super.onDrmSessionAcquired(eventTime)
    }

    override fun onDrmSessionManagerError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        super.onDrmSessionManagerError(eventTime, error)
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        super.onDrmSessionReleased(eventTime)
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
    }

    /**
     * Only forwards to the default. mIsPlaying is derived in onPlayerStateChanged instead.
     */
    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        super.onIsPlayingChanged(eventTime, isPlaying)
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        super.onLoadingChanged(eventTime, isLoading)
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        super.onMetadata(eventTime, metadata)
    }

    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters
    ) {
        super.onPlaybackParametersChanged(eventTime, playbackParameters)
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        super.onPlaybackSuppressionReasonChanged(eventTime, reason)
    }

    /**
     * Clears the playing flag, shows a toast and raises end, so the animation chain stops at its
     * next animation end.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
        mIsPlaying = false
        ToastUtils.showToast("播放失败");
        end = true
        MsgApiModule2.instance.logger.i(TAG, "onPlayerError :: error -> $error")
    }

    /**
     * mIsPlaying is true only while buffering or ready with playWhenReady set. Example: READY with
     * playWhenReady false gives false, yet onPrepared still runs and starts the animation.
     */
    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        mIsPlaying = (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) && playWhenReady
        // READY starts the animation through onPrepared. ENDED only raises end, and the icons are
        // restored when the current animation finishes.
        if (playbackState == Player.STATE_READY) {
            onPrepared()
        } else if (playbackState == Player.STATE_ENDED) {
            end = true
        }
        MsgApiModule2.instance.logger.i(
            TAG,
            "onPlayerStateChanged :: playWhenReady -> $playWhenReady " +
                    " playbackState -> " + playbackState + " " + TAG + " -> " + hashCode() + " isPlaying -> " + mIsPlaying
        )
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        super.onPositionDiscontinuity(eventTime, reason)
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        super.onRepeatModeChanged(eventTime, repeatMode)
    }

    override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
        super.onSeekProcessed(eventTime)
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        super.onSeekStarted(eventTime)
    }

    override fun onShuffleModeChanged(
        eventTime: AnalyticsListener.EventTime,
        shuffleModeEnabled: Boolean
    ) {
        super.onShuffleModeChanged(eventTime, shuffleModeEnabled)
    }

    override fun onSurfaceSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int
    ) {
        super.onSurfaceSizeChanged(eventTime, width, height)
    }

    /**
     * Calls onPrepared without checking the playback state and does not forward to the default.
     */
    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        onPrepared()
    }

    override fun onTracksChanged(
        eventTime: AnalyticsListener.EventTime,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelections
    ) {
        super.onTracksChanged(eventTime, trackGroups, trackSelections)
    }

    override fun onUpstreamDiscarded(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        super.onUpstreamDiscarded(eventTime, mediaLoadData)
    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        super.onVideoSizeChanged(
            eventTime,
            width,
            height,
            unappliedRotationDegrees,
            pixelWidthHeightRatio
        )
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        super.onVolumeChanged(eventTime, volume)
    }

    /**
     * A positive value such as 4 becomes the number, a space and a quote mark. Zero or a negative
     * value gives an empty string. Both texts are written, and setType decides which one is
     * visible.
     */
    fun setAudioDuration(duration: Int) {
        val audioStr = if (duration > 0) "$duration \"" else ""
        mView?.durationText?.text = audioStr
        mView?.timeText?.text = audioStr

    }

    /**
     * The callback runs after playAudio on each click of the bubble.
     */
    fun setClickCallback(clickCallback: Function0<Unit>) {
        this.mClickCallback = clickCallback
    }

    /**
     * Only stores the reference and logs it. The view registers itself as listener and stop
     * listener later, in playAudio on each click.
     */
    fun setMediaPlayer(mMusicPlayer: AudioPlayer?) {
        this.mMusicPlayer = mMusicPlayer
        MsgApiModule2.instance.logger.i(TAG, "setMediaPlayer: $mMusicPlayer")
    }

    /**
     * true selects the self drawables, left gravity and a visible timeText; false selects the
     * other drawables, right gravity and a visible durationText. Both texts are cleared, so any
     * duration set earlier is lost.
     */
    fun setType(self: Boolean) {
        if (self) {
            mView?.waveImage?.setImageResource(DrawableIds.audio_item_icon_self)
            mView?.icon?.setImageResource(DrawableIds.audio_icon_self)
            mView?.playButton?.setImageResource(DrawableIds.audio_item_second_icon_self)
            mView?.contentLayout?.gravity = Gravity.LEFT  or Gravity.CENTER_VERTICAL
            mView?.durationText?.text=""
            mView?.durationText?.visibility = GONE
            mView?.timeText?.text=""
            mView?.timeText?.visibility = VISIBLE
        } else {
            mView?.waveImage?.setImageResource(DrawableIds.audio_item_icon_other)
            mView?.icon?.setImageResource(DrawableIds.audio_icon_other)
            mView?.playButton?.setImageResource(DrawableIds.audio_item_second_icon_other)
            mView?.contentLayout?.gravity = Gravity.RIGHT  or Gravity.CENTER_VERTICAL
            mView?.timeText?.text=""
            mView?.timeText?.visibility = GONE
            mView?.durationText?.text=""
            mView?.durationText?.visibility = VISIBLE
        }
    }

    /**
     * Stored only. It is parsed into a Uri on every click in playAudio.
     */
    fun setUrl(url: String?) {
        this.mUrl = url
    }
}
