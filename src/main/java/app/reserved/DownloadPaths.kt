/*
 * Works out where downloaded APKs are stored. The base is external storage when it is mounted,
 * otherwise the app's files directory, and a per-application subpath is appended and created if
 * missing. The file name is the MD5 of the download URL followed by an extension.
 */
package app.reserved

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import app.util.Md5Util
import java.io.File

/**
 * 下载路径工具
 * - 获取存储目录（外部存储优先，失败回退内部目录）
 * - 构建 APK 文件名（基于下载地址的 MD5）
 */
object DownloadPaths {
    /**
     * 获取存储目录
     *
     * - 外部存储：`Environment.getExternalStorageDirectory() + ${subDir}`
     * - 回退目录：`context.filesDir + ${subDir}`
     *
     */
    fun getStorageDir(
        context: Context,
        subDir: String,
    ): String {
        val baseDir =
            if (isExternalStorageMounted()) {
                Environment.getExternalStorageDirectory()
            } else {
                context.filesDir
            }

        return ensureDirectory(baseDir, subDir)
    }

    /**
     * 构建 APK 文件名
     * - Md5Util.md5(${downloadUrl}) + "." + 扩展名（未指定时取下载地址最后一个 "." 之后的部分）
     * @param downloadUrl 下载地址
     * @param extension 文件扩展名
     */
    fun buildApkFileName(
        downloadUrl: String,
        extension: String? = null,
    ): String = Md5Util.md5(downloadUrl) + "." + (extension ?: downloadUrl.substringAfterLast("."))

    fun getApkFile(
        context: Context,
        applicationId: String,
        downloadUrl: String,
    ): File? {
        val path = getStorageDir(context, buildApkSubPath(applicationId))
        return if (!TextUtils.isEmpty(path)) File(path, buildApkFileName(downloadUrl)) else null
    }

    /** 外部存储是否可用 */
    private fun isExternalStorageMounted(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * The leading slash is required because ensureDirectory joins plain strings, for example
     * "/storage/emulated/0" + "/app.id/apks".
     */
    private fun buildApkSubPath(applicationId: String) = "/$applicationId/apks"

    /**
     * - 保证目录存在，不存在则创建
     * - 返回目录绝对路径
     */
    private fun ensureDirectory(
        baseDir: File,
        subDir: String,
    ): String {
        val dir = File(baseDir.absolutePath + subDir)
        if (!dir.exists()) {
            // mkdirs also creates any missing parents. Its result is not checked, so the path is
            // returned even when creation fails.
            dir.mkdirs()
        }

        return dir.absolutePath
    }
}
