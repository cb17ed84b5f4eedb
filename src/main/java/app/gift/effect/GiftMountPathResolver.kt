/*
 * Finds a cached gift or mount video under the app's files directory. It chooses among a plain, an
 * x1080 and an h265 file of the same base name. The three public getters differ only in the prefix
 * code they pass in. Every candidate is checked through isCachedFile, and null means no candidate
 * exists as a non-empty file.
 */
package app.gift.effect

import app.coroutine2.Globals
import app.gift2.DeviceGiftConfig
import app.text.isNullish
import java.io.File

/**
 * 礼物/座驾资源路径解析。
 */
internal object GiftMountPathResolver {
    private fun isLowEndDevice(): Boolean = DeviceGiftConfig.isH265DecodeEnabled

    /** isLowEndDevice() 为 false 时普通资源优先，否则依次尝试 x1080、h265、普通资源 **/
    private fun getGiftResourcePath(mountType: Int, giftId: String): String? {
        // Type 0 gives "mount_float_" and type 2 gives "mount_full_". Type 1 or any other value
        // gives no prefix. For example, type 2 with giftId "7" gives
        // svga_res/mount_full_gift_id_7.mp4 as the plain name.
        val mountName = when (mountType) {
            0 -> "mount_float_"
            1 -> ""
            2 -> "mount_full_"
            else -> ""
        }
        val h265MountName = "svga_res/${mountName}gift_id_${giftId}_h265.mp4"
        val mountName1 = "svga_res/${mountName}gift_id_${giftId}_x1080.mp4"
        val mountName2 = "svga_res/${mountName}gift_id_${giftId}.mp4"
        val appContext = Globals.AppContext.get()
        val filePath = appContext.filesDir.absolutePath + File.separator
        // The plain name is checked twice: first only while the flag is false, then again as the
        // last fallback after x1080 and h265.
        return if (!isLowEndDevice() && isCachedFile(mountName2)) {
            "$filePath$mountName2"
        } else if (isCachedFile(mountName1)) {
            "$filePath$mountName1"
        } else if (isCachedFile(h265MountName)) {
            "$filePath$h265MountName"
        } else if (isCachedFile(mountName2)) {
            "$filePath$mountName2"
        } else {
            null
        }
    }

    fun getFloatMountPath(giftId: String) = getGiftResourcePath(0, giftId)

    fun getMountPath(giftId: String) = getGiftResourcePath(1, giftId)

    fun getFullMountPath(giftId: String) = getGiftResourcePath(2, giftId)

    private fun isCachedFile(url: String): Boolean {
        val appContext = Globals.AppContext.get()
        if (url.isNullish()) return false
        val path = appContext.filesDir.absolutePath
        // Both a relative name and a path already under filesDir are accepted, so the directory is
        // never prefixed twice.
        val localPath = if (url.startsWith(path)) url
        else path + File.separator + url
        val file = File(localPath)
        // A zero-length file counts as not cached.
        return file.isFile && file.exists() && file.length() > 0L
    }
}
