/*
 * Plays one audio file from the app's assets at a time, through a single MediaPlayer kept in this
 * object. Each play call first releases any earlier player, then opens the asset, prepares and
 * starts a new one. All errors are swallowed silently.
 */
package app.live.track

import android.media.MediaPlayer
import app.coroutine2.Globals.AppContext
import app.text.isNullish

/**
 * 本地音频播放器（播放 assets 中的音频）
 */
object AudioPlayer {

    /**
     * The only live player; it is null before the first play and after release.
     */
    private var player: MediaPlayer? = null

    fun release() {
        try {
            // stop and release each have their own try, so a throwing stop still lets release run
            // and the field still gets cleared.
            player?.stop()
        } catch (e: Exception) {
        }
        try {
            player?.release()
        } catch (e: Exception) {
        }
        player = null
    }

    fun play(path: String?) {
        if (!path.isNullish()) {
            try {
                release()
                val assetFileDescriptor = AppContext.getContext().assets.openFd(path!!)
                player = MediaPlayer()
                try {
                    player!!.setDataSource(
                        assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset, assetFileDescriptor.length
                    )
                } finally {
                    // The descriptor is closed in finally, so it is closed even when setDataSource
                    // throws.
                    assetFileDescriptor.close()
                }
                // prepare is synchronous and blocks the calling thread until the file is ready.
                player?.prepare()
                player?.start()
            } catch (e: Exception) {
            }
        }
    }

}
