package libs.shared.business.moment.common.music.download.manager

import android.content.Context
import com.liulishuo.okdownload.DownloadTask
import shared.base.core.feature.sound.effects.library.songs.MaterialStore
import shared.lib.moment.publish.support.fast.media.files.FileHelper
import java.io.File

/**
 * The music albums' downloads (MaterialStore): the album packages go to [rootDir] and are unpacked
 * there, one folder an album; their songs to [voiceDir] or [musicDir].
 */
object DownloadConfig {
    interface DownloadCallback : MaterialStore.Callback

    @JvmStatic
    val rootDir: String get() = FileHelper.ALBUM_FOLDER

    @JvmStatic
    val voiceDir: String get() = FileHelper.VOICE_MUSIC_FOLDER

    @JvmStatic
    val musicDir: String get() = FileHelper.MUSIC_FOLDER

    /** The folder the songs' size is kept under: the materials folder. */
    @JvmStatic
    val cacheDir: String get() = MaterialStore.rootDir()

    /** An album package's suffix. */
    const val albumFileType = ".zip"

    val downloadHelper = Helper()

    class Helper internal constructor() {
        fun getImageType(): String = FileHelper.getImageSuffix()

        fun getMusicType(): String = FileHelper.getMusicSuffix()

        fun getFile(url: String?, dir: String?, name: String?, type: String): File = FileHelper.getFile(url, dir ?: rootDir, name, type)

        fun exists(dir: String, name: String?): Boolean = FileHelper.exists(dir, name)

        fun cancel(id: Int) = MaterialStore.cancel(id)

        /** Deletes [dir]'s oldest files until it takes at most [maxBytes]. */
        fun checkCacheSize(context: Context?, dir: String, maxBytes: Long) = MaterialStore.trim(context, dir, maxBytes)

        fun download(url: String?, dir: String, name: String?, type: String, callback: DownloadCallback?): DownloadTask? =
            MaterialStore.download(url, getFile(url, dir, name, type), callback)
    }
}
