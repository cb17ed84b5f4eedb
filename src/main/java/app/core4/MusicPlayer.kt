/*
 * Wraps an ExoPlayer 2 SimpleExoPlayer that plays one audio URI, optionally merged with a SubRip
 * lyrics track. setMediaUri stores the URI and creates or reuses the player through startPlayback.
 * prepareMedia must come after it, because it only prepares a player that already exists.
 * savePositionAndRelease keeps the position and drops the player, so a later startPlayback(true)
 * builds a new player and seeks back. A null context leaves player null, and the player calls then
 * do nothing.
 */
package app.core4

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory as HttpDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util as ExoUtil
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource as MergingSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource as SubtitleSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class MusicPlayer(@JvmField val context: Context?) {
    /**
     * One bandwidth meter shared by both audio data-source factories.
     */
    @JvmField val cache = DefaultBandwidthMeter()
    @JvmField var player: SimpleExoPlayer? = null
    @JvmField var savedPosition = 0L
    @JvmField var stopListener: Stoppable? = null
    @JvmField var mediaUri: Uri? = null
    @JvmField var lyricsUri: Uri? = null
    /**
     * Applied on each startPlayback, so a change takes effect only at the next call.
     */
    @JvmField var repeatMode = 0

    interface Stoppable {
        fun stop()
    }

    fun setMediaUri(t: Uri) {
        mediaUri = t
        startPlayback(false)
    }

    fun getDuration(): Long {
        return player?.getDuration() ?: 0L
    }

    /**
     * 添加listener
     */
    fun addListener(t: AnalyticsListener?) {
        // Attaches only to the current player, so a listener added while player is null, or before
        // a release, is not carried over to a newly built player.
        t?.also { player?.addAnalyticsListener(it) };
    }

    /** Stops reporting player events to [t]. */
    fun removeListener(t: AnalyticsListener?) {
        t?.also { player?.removeAnalyticsListener(it) }
    }

    fun createHttpMediaSource(t: Uri): MediaSource {
        val ua = context?.let { ExoUtil.getUserAgent(it, "sampleapp") }
        val httpDataSource = HttpDataSourceFactory(ua, cache)
        return ProgressiveMediaSource.Factory(httpDataSource).createMediaSource(t)
    }

    fun createDefaultMediaSource(t: Uri): MediaSource {
        val ua = context?.let { ExoUtil.getUserAgent(it, "sampleapp") }
        val any2Consumer =
            DefaultDataSourceFactory(context!!, ua, cache)
        return ProgressiveMediaSource.Factory(any2Consumer).createMediaSource(t)
    }

    fun savePositionAndRelease() {
        player?.apply {
            // Captured before release so that startPlayback(true) can seek back to it.
            savedPosition = getCurrentPosition()
            release();
        }
        player = null
    }

    fun releasePlayer() {
        savePositionAndRelease()
    }

    fun stopPlayback() {
        releasePlayer()
        // The listener is notified only after the player has been released.
        stopListener?.stop()
    }

    fun setStopListener(stopListener: Stoppable?) {
        this.stopListener = stopListener
    }

    fun prepareMedia() {
        if (mediaUri == null) {
            return
        }

        val audioItem: MediaSource = buildMediaSource(mediaUri!!, lyricsUri)

        // 准备播放歌曲
        player?.apply {
            // The true argument resets to the source's default position, and the false keeps the
            // player's state.
            prepare(audioItem, true, false);
        }
    }

    fun startPlayback(restorePosition: Boolean) {
        if (player == null) {
            player = context?.let {
                SimpleExoPlayer.Builder(it, DefaultRenderersFactory(it))
                    .setTrackSelector(DefaultTrackSelector(it))
                    .setLoadControl(DefaultLoadControl())
                    .build()
            }
        }
        player?.setRepeatMode(repeatMode)
        player?.setPlayWhenReady(true)
        // Seeks in window 0; with restorePosition false, playback starts at 0 ms.
        player?.seekTo(0, if (restorePosition) savedPosition else 0L)
    }

    fun buildMediaSource(mp3Uri: Uri, lyricsUri: Uri?): MediaSource {
        // Only the http and https schemes use the HTTP factory, while file or content URIs go
        // through DefaultDataSourceFactory.
        val mp3Source: MediaSource = if (mp3Uri.scheme == "http" || mp3Uri.scheme == "https") {
            createHttpMediaSource(mp3Uri)
        } else {
            createDefaultMediaSource(mp3Uri)
        }
        lyricsUri?.apply {
            val lrcSource = createSubtitleSource(this)
            // Returns early with audio and lyrics merged into one source that plays them together.
            return MergingSource(mp3Source, lrcSource)
        }
        return mp3Source
    }

    fun createSubtitleSource(lrcUri: Uri): MediaSource {
        val userAgent = context?.let { ExoUtil.getUserAgent(it, "") }
        val dataSourceFactory = DefaultDataSourceFactory(context!!, userAgent)
        // Declares the lyrics as SubRip text so the subtitle source exposes them as a text track.
        val subtitleFormat = Format.createTextSampleFormat(null, "application/x-subrip", -1, "ch")
        return SubtitleSource.Factory(dataSourceFactory)
            .createMediaSource(lrcUri, subtitleFormat, -9223372036854775807L)
    }
}
