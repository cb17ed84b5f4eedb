/*
 * Turns a wedding effect URL into a local playable file path and hands it to the callback. A path
 * already stored for the URL in a persistent key-value store is returned at once; otherwise the
 * file is downloaded with OkDownload into a subfolder of the given dir. A downloaded .mp4 is
 * returned directly, while a .zip is extracted on a pool thread and the callback gets a path built
 * from the task tag inside the extraction folder. Each path handed to the callback after a
 * download is then stored under the URL, so later calls skip the network. Failures are only
 * logged, and the callback is not called then.
 */
package app.live.track

import app.gift2.FileZipWriter
import app.log4.Logger2
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import feature.gift.GiftModule
import java.io.File
import java.io.FileInputStream

private const val TAG = "WeddingEffectDownloadUt"

object WeddingEffectDownloader {
    fun download(
        url: String,
        priority: Int,
        dir: String,
        callback: (filePath: String) -> Unit,
    ) {
        // The raw URL is the store key; a null or empty value counts as a miss and falls through
        // to the download.
        val filePathCached = KvStoreManager.getNotClearStore().getString(url)
        if (filePathCached != null && filePathCached.isNotEmpty()) {
            Logger2.info(
                TAG,
                "downloadWeddingEffect::from Cached::filePathCached=${filePathCached}"
            )
            // In the stored case the callback runs synchronously on the caller's thread, before
            // any download is set up.
            callback.invoke(filePathCached)
            return
        }

        // For example, dir "/data/x" gives "/data/x/wedding_effect_download"; mkdirs also creates
        // missing parent folders.
        val downloadDir = File(dir + File.separator + "wedding_effect_download")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        // One connection and a fixed priority of 1; no filename is set, so the name is read back
        // later from task.filename.
        val downloadEntity =
            DownloadTask.Builder(url, downloadDir).setConnectionCount(1).setPriority(1).build();
        // The caller's priority is kept as the task tag, which every log line prints and which
        // names the extracted mp4.
        downloadEntity.setTag(priority)
        // A single-task batch; results arrive only through the listener below.
        DownloadTask.enqueue(
            arrayOf(downloadEntity),
            object : DownloadListener {
                // Every callback except taskEnd only logs its stage with the task tag.
                override fun connectStart(
                    task: DownloadTask,
                    blockIndex: Int,
                    requestHeaderFields: Map<String, List<String>>
                ) {
                    Logger2.info(TAG, "connectStart::" + task.tag)
                }

                override fun downloadFromBreakpoint(
                    task: DownloadTask,
                    info: BreakpointInfo
                ) {
                    Logger2.info(TAG, "downloadFromBreakpoint::" + task.tag)
                }

                override fun downloadFromBeginning(
                    task: DownloadTask,
                    info: BreakpointInfo,
                    cause: ResumeFailedCause
                ) {
                    Logger2.info(TAG, "downloadFromBeginning::" + task.tag)
                }

                override fun connectTrialEnd(
                    task: DownloadTask,
                    responseCode: Int,
                    responseHeaderFields: Map<String, List<String>>
                ) {
                    Logger2.info(TAG, "connectTrialEnd::" + task.tag)
                }

                override fun fetchStart(task: DownloadTask, blockIndex: Int, length: Long) {
                    Logger2.info(TAG, "fetchStart::" + task.tag)
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    Logger2.info(
                        TAG,
                        "taskEnd::" + task.tag + ",endCase:" + cause.name + ",realCause:" + realCause?.message
                    )
                    // Enum causes are compared by name; COMPLETED is the only branch that can
                    // produce a path.
                    if (cause.name == EndCause.COMPLETED.name) {
                        GiftModule.giftModule.i(TAG, "downloadRes:: completed task=${task.url}")
                        //完成,判断下文件类型
                        val file =
                            File(downloadDir, task.filename
                            )
                        // The branch is chosen by extension; a null filename or any other
                        // extension ends without a callback.
                        if (task.filename?.endsWith(".mp4") == true) {
                            callback.invoke(file.absolutePath)
                            // The path is stored only after the callback has run.
                            KvStoreManager.getNotClearStore().putString(url, file.absolutePath)
                        } else if (task.filename?.endsWith(".zip") == true) {
                            //如果文件类型式zip, 需要解压,更新播放的资源
                            MainDispatcher.executeOnPool {
                                // The extraction folder sits beside the download folder under the
                                // same dir.
                                val folderDir = dir + File.separator + "wedding_effect_unzip"
                                val fis = FileInputStream(file.absoluteFile)
                                // The result is a pair: a non-empty first value means success, and
                                // the second holds the error message.
                                val rs = FileZipWriter.writeZipToFolder(fis, folderDir)
                                if (rs.first != null && rs.first!!.isNotEmpty()) {
                                    Logger2.info(
                                        TAG, "unzip success url=${task?.url}"
                                    )
                                    // The callback and the store write are posted back to the main
                                    // thread.
                                    MainDispatcher.runOnMain {
                                        // For example, tag 3 gives
                                        // ".../wedding_effect_unzip/wedding_animate_3.mp4"; the
                                        // path comes from the tag, not from the extraction result.
                                        val path =
                                            folderDir + File.separator + "wedding_animate_" + task.tag + ".mp4"

                                        callback.invoke(path)
                                        KvStoreManager.getNotClearStore().putString(url, path)
                                    }
                                } else {
                                    // On a failed extraction nothing is stored and the callback is
                                    // never called.
                                    GiftModule.giftModule.e(
                                        TAG,
                                        "unzip error msg-=${rs.second} url=${task?.url}"
                                    )
                                }
                            }
                        }
                    }
                    // Errors are only logged; other end causes, such as a cancel, end silently
                    // with no callback.
                    if (cause.name == EndCause.ERROR.name) {
                        GiftModule.giftModule.e(
                            TAG,
                            "downloadRes::  error msg=${realCause?.message}"
                        )
                    }
                }

                override fun fetchProgress(task: DownloadTask, blockIndex: Int, length: Long) {
                    Logger2.info(TAG, "fetchProgress::" + task.tag)
                }

                override fun connectEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: Map<String, List<String>>
                ) {
                    Logger2.info(TAG, "connectEnd::" + task.tag)
                }

                override fun fetchEnd(task: DownloadTask, blockIndex: Int, length: Long) {
                    Logger2.info(TAG, "fetchEnd::" + task.tag)
                }

                override fun connectTrialStart(
                    task: DownloadTask,
                    requestHeaderFields: Map<String, List<String>>
                ) {
                    Logger2.info(TAG, "connectTrialStart::" + task.tag)
                }

                override fun taskStart(task: DownloadTask) {
                    Logger2.info(TAG, "taskStart::" + task.tag)
                }
            })

    }
}
