/*
 * Finds gift animation and sound files under the app's internal files directory. It also starts
 * downloads for missing avatar animations and deletes a gift's cached assets. Paths may be
 * relative to that directory or already absolute. resolveFilePath turns either form into a full
 * path only when a non-empty regular file exists there, and the other path checks follow the same
 * rule. downloadingGifts is shared across threads and stops a second download from starting for
 * the same animation name.
 */
package app.gift2

import android.content.Context
import app.coroutine2.Globals
import app.gift.GiftDownloader
import app.log4.Logger2
import app.text.isNullish
import app.util.FileUtils
import feature.gift.GiftModule
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object FenraRiaUtil {
    /**
     * Maps an avatar animation file name to the gift id whose download was started for it;
     * checkDownloadAvatarRes only adds entries here.
     */
    val downloadingGifts = ConcurrentHashMap<String, String>()
    /**
     * Returns the full path, or an empty string when context or path is null or nullish, or when
     * the file is missing, a directory or empty; for example "svga_res/a.svga" becomes filesDir +
     * "/svga_res/a.svga".
     */
    @JvmStatic
    fun resolveFilePath(context: Context?, filePath: String?): String {
        GiftModule.giftModule.i("FenraRiaUtil", "isFileExists :: filePath = $filePath")
        var tempPath = filePath ?: ""
        var isFileExists = false
        if (context != null && filePath != null && !isNullish(filePath)) {
            val filesPath = context.filesDir.absolutePath
            if (!filePath.startsWith(filesPath)) {
                tempPath = filesPath + File.separator + filePath
            }
            val file = File(tempPath)
            isFileExists = file.isFile && file.exists() && file.length() > 0L
        }
        return if (isFileExists) tempPath else ""
    }

    /**
     * Applies the same prefixing and file checks as resolveFilePath, but answers with a Boolean.
     */
    @JvmStatic
    fun fileExists(context: Context?, filePath: String): Boolean {
        if (context == null) return false
        if (isNullish(filePath)) return false
        var fileName = filePath
        val filesPath = context.filesDir.absolutePath
        if (!filePath.startsWith(filesPath)) {
            fileName = filesPath + File.separator + filePath
        }
        val destFile = File(fileName)
        return destFile.isFile && destFile.exists() && destFile.length() > 0L
    }


    /**
     * Starts a download only for names beginning with avatar_gift_id_ that are not on disk and not
     * already being fetched; for "avatar_gift_id_42.svga" the id runs from index 15 to the ".svga"
     * at 17, giving "42".
     */
    fun checkDownloadAvatarRes(svgaName: String?) {
        Logger2.info("FenraRiaUtil", "checkDownloadAvatarResBySvgaName::${svgaName}")
        if (svgaName == null) return
        if (svgaName.isNullOrEmpty()) return
        if (downloadingGifts.containsKey(svgaName)) return
        if (svgaName.startsWith("avatar_gift_id_")) {
            val svgaPath = resolveSvgaPath(Globals.AppContext.get(), svgaName)
            val isFileExit = !svgaPath.isNullOrEmpty()
            Logger2.info("FenraRiaUtil", "checkDownloadAvatarResBySvgaName::${svgaName}, isFileExit:${isFileExit}")
            if (isFileExit) return
            val startIndex = svgaName.indexOf("avatar_gift_id_") + "avatar_gift_id_".length
            val endIndex = svgaName.indexOf(".svga")
            // A name without ".svga" gives -1 here, so it is skipped.
            if (endIndex < startIndex) return
            val giftId = svgaName.substring(startIndex, endIndex)
            // Recorded before the download call, so a repeat call for the same name returns early.
            downloadingGifts[svgaName] = giftId
            Logger2.info("FenraRiaUtil", "checkDownloadAvatarResBySvgaName::${svgaName}, startDownloading::giftId:${giftId}")
            GiftDownloader.instance.downloaderInstance.downSingleFenraRiaById(giftId, true)
        }
    }

    fun resolveSvgaPath(context: Context?, svgaName: String?): String {
        return resolveFilePath(context, "svga_res" + File.separator + svgaName)
    }

    /**
     * 提取礼物 ID
     */
    fun extractGiftId(url: String?): String? = url?.substringAfterLast("/")?.substringBefore(".zip")

    /**
     * 删除礼物已有的资源文件，返回被删除的文件名
     */
    fun getMissingAssets(giftId: String?): List<String> {
        // Each of the four expected files that exists is deleted and its bare name added, in the
        // order static animation, avatar animation, music, video; a null giftId appears as "null"
        // in every name.
        val missingAssets = mutableListOf<String>()

        // === 检查静态 SVGA（非头像）===
        val svgaPathToCheck = "svga_res/gift_id_" + giftId + ".svga"
        val resolvedSvgaPath = resolveFilePath(Globals.AppContext.get(), svgaPathToCheck)
        if (!isNullish(resolvedSvgaPath)) {
            FileUtils.deletePath(resolvedSvgaPath)
            missingAssets.add("gift_id_$giftId.svga")
        }

        // === 检查头像 SVGA ===
        val avatarSvgaPathToCheck = "svga_res/avatar_gift_id_" + giftId + ".svga"
        val resolvedAvatarSvgaPath = resolveFilePath(Globals.AppContext.get(), avatarSvgaPathToCheck)
        if (!isNullish(resolvedAvatarSvgaPath)) {
            FileUtils.deletePath(resolvedAvatarSvgaPath)
            missingAssets.add("avatar_gift_id_$giftId.svga")
        }

        // === 检查音乐 ===
        val musicPathToCheck = "svga_res/music_" + giftId + ".mp3"
        val resolvedMusicPath = resolveFilePath(Globals.AppContext.get(), musicPathToCheck)
        if (!isNullish(resolvedMusicPath)) {
            FileUtils.deletePath(resolvedMusicPath)
            missingAssets.add("music_$giftId.mp3")
        }

        // === 检查 MP4（使用预期路径）===
        val mp4PathToCheck = GiftDownloader.instance.downloaderInstance.getFenraRiaPath(giftId.toString())
        // The video path comes from the downloader and is resolved like the others, whether it is
        // relative or already absolute.
        val resolvedMp4Path = resolveFilePath(Globals.AppContext.get(), mp4PathToCheck)
        if (!isNullish(resolvedMp4Path)) {
            FileUtils.deletePath(resolvedMp4Path)
            missingAssets.add("gift_id_$giftId.mp4")
        }
        return missingAssets
    }

    /**
     * Builds the avatar animation name for a gift; context is not read, and a null id yields
     * avatar_gift_id_null.svga.
     */
    fun avatarSvgaName(context: Context?, giftId: Int?): String {
        return "avatar_gift_id_${giftId}.svga"
    }


}
