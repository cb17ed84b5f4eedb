/*
 * Wraps an ExoPlayer SimpleExoPlayer behind BaseMediaPlayer and turns its callbacks into the base
 * class's notify events. Callers build the player with initPlayer2, set a source with
 * setDataSource2, then call prepare. Before initPlayer2, most calls do nothing and the getters
 * return 0 or false. The preparing flag links the steps: prepare sets it, onReadingStarted reports
 * prepared while it is set, onRenderedFirstFrame reports the first frame and clears it, and
 * onPlayerStateChanged ignores callbacks until then. The buffering, last state and playWhenReady
 * values are shared by the callbacks and cleared by reset and release.
 */
package media.player

import android.content.Context
import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.video.VideoListener
import defaults.PlayerDefaults
import mediasource.MediaSource
import mediasource.MediaSourceEventListener
import app.player.util.Logger
import app.player.util.MediaSourceFactory
import trackselection.TrackSelectionSet
import java.io.IOException

class ExoMediaPlayer(context: Context) : BaseMediaPlayer(), Player.EventListener, VideoListener {

    private val logTag = ExoMediaPlayer::class.java.simpleName

    // region ========== ExoPlayer ==========

    private var player: SimpleExoPlayer? = null
    /**
     * Holds the application context rather than the Context passed in; only initPlayer2 reads it.
     */
    private var appContext: Context? = null
    /**
     * Last speed and pitch from setPlaybackParameters. prepare applies them to the player again,
     * and release sets them back to null.
     */
    private var playbackParams: PlaybackParameters? = null

    // endregion

    // region ========== MediaSource ==========

    private var mediaSource: MediaSource? = null
    /**
     * Shared instance from MediaSourceFactory.getInstance; setDataSource2 builds every source with
     * it.
     */
    private var mediaSourceFactory: MediaSourceFactory? = null

    // endregion

    // region ========== Playback States ==========

    private var buffering = false
    /**
     * True from prepare until onRenderedFirstFrame. While it is set, onReadingStarted reports
     * prepared and onPlayerStateChanged returns early.
     */
    private var preparing = false
    /**
     * Last pair seen by onPlayerStateChanged, used to skip callbacks that repeat it.
     */
    private var playWhenReady = false
    private var playbackState = Player.STATE_IDLE
    // 0 loops forever
    private var repeatMode = 1
    /**
     * Both this and repeatMode reach the factory only when setDataSource2 runs, so changing them
     * later does not alter a source already built.
     */
    private var autoPlay: Boolean = true

    // endregion

    init {
        appContext = context.applicationContext
        mediaSourceFactory = MediaSourceFactory.getInstance(context)
    }

    // region ========== Control Methods ==========

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /**
     * Any value at or below zero is stored as 0, e.g. -3 becomes 0, and 0 maps to REPEAT_MODE_ALL;
     * every positive value maps to REPEAT_MODE_OFF. Without a player, only the stored value
     * changes.
     */
    override fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
        if (repeatMode <= 0) {
            this.repeatMode = 0
        }
        player?.repeatMode = if (this.repeatMode == 0) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        // A null holder passes null to Ilili; otherwise the holder's surface is passed.
        if (holder == null) {
            player?.Ilili(null)
        } else {
            player?.Ilili(holder.surface)
        }
    }

    override fun setSurface(surface: Surface?) {
        player?.Ilili(surface)
    }

    override fun prepare() {
        // Without a source from setDataSource2 or a player from initPlayer2, nothing happens and
        // preparing stays false.
        if (mediaSource == null) {
            return
        }
        player?.let { p ->
            playbackParams?.let { p.setPlaybackParameters(it) }
            // Set before the player's prepare call, so the source's reading callback and the
            // first-frame callback already see it.
            preparing = true
            // Handler() binds to the calling thread's Looper, so that thread needs one, and source
            // events are delivered on it. reset and release remove this listener.
            mediaSource?.addEventListener(Handler(), listener)
            player?.prepare(mediaSource!!)
            Logger.logInfo(logTag, ":: prepareAsync()")
        }
    }

    override fun setDataSource2(path: String, params: Map<String, String>?) {
        mediaSource = mediaSourceFactory?.createMediaSource(path, params, autoPlay, repeatMode)
        Logger.logInfo(logTag, ":: setDataSource()  mediaSource=$mediaSource ,path=$path")
    }

    override fun initPlayer2() {
        // Builds the player with a default track selector and load control on the looper from
        // PlayerDefaults.getLooper().
        appContext?.let { ctx ->
            player = ExoPlayerFactory.newSimpleInstance(ctx, DefaultRenderersFactory(ctx), DefaultTrackSelector(), DefaultLoadControl(), null, AnalyticsCollector.Factory(),
                    PlayerDefaults.getLooper())
        }
        // This object is registered through IIil and i11IiiIi1i; release passes it to IIIIIl111
        // and IIiilI.
        player?.IIil(this)
        player?.i11IiiIi1i(this)
        Logger.logInfo(logTag, ":: initPlayer()  ExoPlayer=$player")
    }

    override fun isPlaying(): Boolean {
        if (player == null) {
            return false
        }
        // Only BUFFERING or READY can give true, and then the result of ll11() decides; every
        // other state, and a null result, gives false.
        return when (player?.playbackState) {
            Player.STATE_BUFFERING, Player.STATE_READY -> player?.ll11() ?: false
            Player.STATE_IDLE -> false
            Player.STATE_ENDED -> false
            else -> false
        }
    }

    override fun setSpeed(speed: Float) {
        // Pitch stays at 1.0 so only the speed changes, e.g. 1.5 gives PlaybackParameters(1.5,
        // 1.0).
        setPlaybackParameters(speed, 1.0f)
    }

    fun setPlaybackParameters(speed: Float, pitch: Float) {
        // Stored as well as applied, so a speed set before initPlayer2 still takes effect when
        // prepare runs.
        playbackParams = PlaybackParameters(speed, pitch)
        player?.setPlaybackParameters(playbackParams)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // Both channels get one value, their mean, e.g. left 0.2 and right 0.6 give 0.4.
        player?.liii1IIl1((leftVolume + rightVolume) / 2)
    }

    override fun pause() {
        player?.ii1ill(false)
    }

    override fun start() {
        player?.ii1ill(true)
    }

    override fun reset() {
        // The flags go back to their starting values so the next prepare and state callbacks start
        // fresh. playbackParams is kept here, unlike in release.
        player?.iIiiIll(true)
        mediaSource?.removeEventListener(listener)
        preparing = false
        buffering = false
        playWhenReady = false
        playbackState = Player.STATE_IDLE
        Logger.logInfo(logTag, ":: reset()")
    }

    /**
     * Unlike reset, this also drops the stored playback parameters, so the speed must be set again
     * before the next prepare.
     */
    override fun release() {
        mediaSource?.removeEventListener(listener)
        player?.IIIIIl111(this)
        player?.IIiilI (this)
        player?.l1111I1I1I()
        preparing = false
        buffering = false
        playWhenReady = false
        playbackState = Player.STATE_IDLE
        playbackParams = null
        Logger.logInfo(logTag, ":: release()")
    }

    override fun seekTo(time: Long) {
        player?.ii11IiI11(time)
    }

    override fun getCurrentPosition(): Long {
        // Returns 0 before initPlayer2, and the same holds for getDuration and
        // getBufferedPercentage.
        return player?.currentPosition ?: 0
    }

    override fun getDuration(): Long {
        return player?.duration ?: 0
    }

    override fun getBufferedPercentage(): Int {
        return player?.iI11lliIil() ?: 0
    }

    // endregion
    // region ========== Player.EventListener ==========

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
        super.onTimelineChanged(timeline, manifest, reason)
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionSet) {
        super.onTracksChanged(trackGroups, trackSelections)
    }

    override fun onVideoSizeChanged(width: Int, height: Int, degrees: Int, pixelRatio: Float) {
        // The size is reported every time. Rotation info goes out first, and only when degrees is
        // above 0, e.g. 90 sends info 1 with 90.
        Logger.logInfo(logTag, ":: onVideoSizeChanged()  width=$width , height=$height ,degree=$degrees")
        // 1: video rotation
        if (degrees > 0) notifyInfo(1, degrees)
        notifyVideoSizeChanged(width, height)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onSeekProcessed() {
        Logger.logInfo(logTag, ":: onSeekProcessed()")
        // Every processed seek is passed on as a seek completion, including seeks made while
        // preparing.
        notifySeekComplete()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        // While preparing, callbacks are dropped without recording state. The first callback after
        // the first frame is therefore compared with the pair held from before prepare, e.g. IDLE
        // and false after reset.
        if (preparing) return
        // Acts only when playWhenReady or the state differs from the recorded pair; two READY
        // callbacks in a row with the same flag give one pass.
        if (this.playWhenReady != playWhenReady || this.playbackState != state) {
            when (state) {
                Player.STATE_IDLE -> {
                    Logger.logInfo(logTag, ":: onPlayerStateChanged() :: state=idle")
                }
                Player.STATE_BUFFERING -> {
                    Logger.logInfo(logTag, ":: onPlayerStateChanged() :: state=buffering, bufferPercentage=${getBufferedPercentage()}")
                    // 3: buffering started
                    notifyInfo(3, getBufferedPercentage())
                    buffering = true
                }
                Player.STATE_READY -> {
                    // Buffering-finished is sent only after a BUFFERING pass set the flag, so
                    // reaching READY directly sends nothing.
                    if (buffering) {
                        Logger.logInfo(logTag, ":: onPlayerStateChanged() :: state=buffered, bufferPercentage=${getBufferedPercentage()}")
                        // 4: buffering finished
                        notifyInfo(4, getBufferedPercentage())
                        buffering = false
                    }
                }
                Player.STATE_ENDED -> {
                    Logger.logInfo(logTag, ":: onPlayerStateChanged() :: state=completion")
                    notifyCompletion()
                }
            }
        }
        // Recorded on every callback outside preparing, even when nothing changed.
        this.playbackState = state
        this.playWhenReady = playWhenReady
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Logger.logError(logTag, ":: onPlayerError()", error)
        // Only the log gets the exception; notifyError receives no details of it.
        notifyError()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onRenderedFirstFrame() {
        // Fires for the first frame after prepare only, because clearing preparing makes later
        // frames skip this.
        if (preparing) {
            Logger.logInfo(logTag, ":: onRenderedFirstFrame() render first frame!")
            // 2: first video frame rendered
            notifyInfo(2, 0)
            preparing = false
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    // endregion
    // region ========== MediaSourceEventListener ==========

    private val listener: MediaSourceEventListener = object : MediaSourceEventListener {
        // Only onReadingStarted acts on source events; this callback and the rest are empty.
        override fun onMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        }

        override fun onReadingStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
            // Reports prepared for each reading start that arrives while preparing is set, which
            // can be more than once before the first frame.
            if (preparing) {
                notifyPrepared()
                Logger.logInfo(logTag, ":: notifyOnPrepared()")
            }
        }

        override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {

        }

        override fun onMediaPeriodReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        }

        override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
        }

        override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?, error: IOException?, wasCanceled: Boolean) {

        }

        override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {

        }

        override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
        }

        override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
        }
    }

    // endregion

}
