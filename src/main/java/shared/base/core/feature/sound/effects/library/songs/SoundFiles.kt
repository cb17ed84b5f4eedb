package shared.base.core.feature.sound.effects.library.songs

import android.content.Context
import com.liulishuo.okdownload.DownloadTask
import java.io.File

/** The sound-effect list's files: songs and voices downloaded into the materials folder (MaterialStore). */
object SoundFiles {
    const val CACHE_DIR = "sound_cache"
    const val MUSIC_DIR = "music"
    const val VOICE_DIR = "voice"

    interface DownloadCallback : MaterialStore.Callback

    val store = Store()

    class Store internal constructor() {
        private var maxBytes = Long.MAX_VALUE
        private var cacheDir = CACHE_DIR

        /** The folder the sound files go in. */
        fun dir(): String = MaterialStore.folder(cacheDir)

        /** Keeps [cacheDir] of at most [maxBytes]. */
        fun init(context: Context?, cacheDir: String, maxBytes: Long) {
            this.cacheDir = cacheDir
            this.maxBytes = maxBytes
            MaterialStore.trim(context, dir(), maxBytes)
        }

        /** The file of [url], kept as [subDir]/[id] under [dir]. */
        fun find(url: String?, subDir: String?, id: String?, dir: String?): File =
            MaterialStore.fileOf(url, (dir ?: dir()) + (subDir ?: ""), id, suffixOf(url))

        fun download(url: String?, subDir: String?, id: String?, dir: String?, callback: DownloadCallback?): DownloadTask? =
            MaterialStore.download(url, find(url, subDir, id, dir), callback)

        fun cancel(id: Int) = MaterialStore.cancel(id)

        private fun suffixOf(url: String?): String {
            val last = url?.substringBefore('?')?.substringAfterLast('/') ?: return ""
            return if (last.contains('.')) "." + last.substringAfterLast('.') else ""
        }
    }
}
