/*
 * Resolves cache folders under a "temp" directory inside the app's external files directory,
 * creating each one on demand; the four media tags each get a subfolder of that name, while a null
 * or any other tag gets the temp directory itself.
 */
package app.config5

import common.util.PathUtil
import java.io.File

object CacheDirs {
    @JvmStatic
    fun getDirForTag(tag: String?): File? {
        return when (tag) {
            "image_compressed" -> {
                ensureDir(tempDir, tag)
            }

            "video_compressed" -> {
                ensureDir(tempDir, tag)
            }

            "image" -> {
                ensureDir(tempDir, tag)
            }

            "video" -> {
                ensureDir(tempDir, tag)
            }

            else -> tempDir
        }
    }

    val tempPath: String?
        get() {
            val externalFilesDirPath = SdkConfig.getContext().getExternalFilesDir(null)
            return PathUtil.joinPath(
                externalFilesDirPath?.absolutePath,
                "temp"
            )
        }

    val tempDir: File?
        get() = tempPath?.let { ensureDir(null, it) }

    fun ensureDir(base: File?, name: String): File {
        val dir = File(base, name)
        dir.deleteOnExit()
        // 存在但不是目录 → 删掉变成文件的同名对象
        if (!dir.isDirectory()) {
            dir.delete()
        }
        // 不存在 → 再建
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
