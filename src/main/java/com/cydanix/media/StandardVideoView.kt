/*
 * Hosts a TextureView that fills the frame and builds the ExoPlayer lazily, only when `start` is
 * called with a usable url. The config and the media info are stored first. `start` then creates,
 * configures and prepares the player once and sets it playing. Pausing and lifecycle events only
 * toggle `playWhenReady`, while `destroy` releases the player and unregisters from the lifecycle.
 * Video size changes reported by the player are forwarded to the optional size listener.
 */
package com.cydanix.media

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cydanix.media.base.PlayerConfig
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import player.MediaInfo
import java.io.File

/**
 * The plain video view: plays one [MediaInfo] on a TextureView with ExoPlayer, looping when the
 * [PlayerConfig] says so. After [injectLifecycle] it pauses with the page, resumes with it and
 * releases the player when the page is destroyed.
 */
class StandardVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    private val textureView = TextureView(context)
    /**
     * Null until the first `start` with a non-empty url, and null again after `destroy`.
     */
    private var player: SimpleExoPlayer? = null
    private var playerConfig: PlayerConfig? = null
    private var mediaInfo: MediaInfo? = null
    private var lifecycle: Lifecycle? = null
    private var sizeChangedListener: ((width: Int, height: Int) -> Unit)? = null

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setPlayerConfig(config: PlayerConfig?) {
        playerConfig = config
        // Applies to a player that already exists; otherwise `start` reads `playerConfig` when it
        // builds one. A null config means no looping and full volume.
        player?.repeatMode = if (config?.looping == true) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        player?.volume = if (config?.muted == true) 0f else 1f
    }

    fun setMediaInfo(info: MediaInfo?) {
        // Only stored. A player that was already built keeps its old media item, because `start`
        // sets the item only when it creates the player.
        mediaInfo = info
    }

    fun setOnVideoSizeChangedListener(listener: ((width: Int, height: Int) -> Unit)?) {
        sizeChangedListener = listener
    }

    /** Prepares the clip set by [setMediaInfo] (once) and plays it. */
    fun start() {
        val url = mediaInfo?.url
        // Without a url no player is built, so `pause`, `isPlaying` and ON_RESUME do nothing until
        // a later `start` succeeds.
        if (url.isNullOrEmpty()) return
        val exoPlayer = player ?: SimpleExoPlayer.Builder(context).build().also { created ->
            player = created
            created.setVideoTextureView(textureView)
            created.addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    sizeChangedListener?.invoke(videoSize.width, videoSize.height)
                }
            })
            val uri = if (url.contains("://")) Uri.parse(url) else Uri.fromFile(File(url))
            created.setMediaItem(MediaItem.fromUri(uri))
            created.repeatMode =
                if (playerConfig?.looping == true) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            created.volume = if (playerConfig?.muted == true) 0f else 1f
            created.prepare()
        }
        // On an existing player this only resumes playback from where it was paused.
        exoPlayer.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Stops and frees the player; a later [start] builds a new one. */
    fun destroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        player?.release()
        player = null
    }

    fun injectLifecycle(lifecycle: Lifecycle) {
        // Unregisters from the previous lifecycle first, so switching owners does not leave this
        // view observing two of them.
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> pause()
            // Resumes only a player that already exists; it never builds one.
            Lifecycle.Event.ON_RESUME -> if (player != null) player?.playWhenReady = true
            // `destroy` also removes this observer, so no later events reach a released player.
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> {}
        }
    }
}
