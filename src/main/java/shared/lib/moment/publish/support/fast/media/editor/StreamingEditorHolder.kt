package shared.lib.moment.publish.support.fast.media.editor

import android.content.Context
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsStreamingContext

/** The one streaming context the fast moment edits with, and putting music under a timeline. */
class StreamingEditorHolder private constructor() {
    private var context: NvsStreamingContext? = null

    fun createContext(owner: Context): NvsStreamingContext =
        context ?: NvsStreamingContext.getInstance().also { context = it }

    /** Stops the context and lets it go. */
    fun release() {
        context?.stop()
        context = null
    }

    companion object {
        private val instance = StreamingEditorHolder()

        @JvmStatic
        fun getInstance(): StreamingEditorHolder = instance

        /**
         * Replaces the music of [track] by the file [path] from [inPoint], repeated to fill
         * [timelineDuration]; [musicDuration] is the song's length (-1: unknown, one clip to the end).
         */
        @JvmStatic
        fun addMusicClip(track: NvsAudioTrack?, path: String, timelineDuration: Long, inPoint: Long, trimIn: Long, musicDuration: Long) {
            track ?: return
            track.removeAllClips()
            if (musicDuration <= 0) {
                track.addClip(path, inPoint, trimIn, trimIn + (timelineDuration - inPoint).coerceAtLeast(0))
                return
            }
            var at = inPoint
            while (at < timelineDuration) {
                val length = minOf(musicDuration - trimIn, timelineDuration - at)
                if (length <= 0) break
                track.addClip(path, at, trimIn, trimIn + length)
                at += length
            }
        }
    }
}
