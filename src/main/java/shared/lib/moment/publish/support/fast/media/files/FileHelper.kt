package shared.lib.moment.publish.support.fast.media.files

import shared.base.core.feature.sound.effects.library.songs.MaterialStore
import java.io.File

/** Where the fast moment's materials are kept (MaterialStore's folders): albums, pictures, music, voices. */
object FileHelper {
    const val ALBUM = "album"
    const val IMAGE = "image"
    const val MUSIC = "music"
    const val VOICE = "voice"

    @JvmStatic
    val ALBUM_FOLDER: String get() = MaterialStore.folder(ALBUM)

    @JvmStatic
    val IMAGE_FOLDER: String get() = MaterialStore.folder(IMAGE)

    @JvmStatic
    val MUSIC_FOLDER: String get() = MaterialStore.folder(MUSIC)

    @JvmStatic
    val VOICE_MUSIC_FOLDER: String get() = MaterialStore.folder(VOICE)

    @JvmStatic
    fun getImageSuffix(): String = ".jpg"

    @JvmStatic
    fun getMusicSuffix(): String = ".mp3"

    /** The file the material of [url] is kept in: [name][suffix] in [folder]. */
    @JvmStatic
    fun getFile(url: String?, folder: String, name: String?, suffix: String): File =
        MaterialStore.fileOf(url, folder, name, suffix)

    @JvmStatic
    fun exists(folder: String, name: String?): Boolean = MaterialStore.exists(folder, name)
}
