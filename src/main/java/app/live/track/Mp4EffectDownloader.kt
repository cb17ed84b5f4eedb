/*
 * Gets an MP4 effect file for a URL and reuses a path stored under that URL in a non-clearing
 * key-value store while that file still exists. On a miss it makes a mp4_effect_download folder
 * under the given directory and enqueues a single-connection OkDownload task tagged with the
 * effect name. The listener logs every stage. Only taskEnd acts: when the task completes and its
 * file name ends in .mp4, it passes the absolute path to the callback and stores that path under
 * the URL, so later calls hit the cache. On failure it only logs, and the callback is not called.
 */
package app.live.track

import app.log4.Logger2
import app.storage4.KvStoreManager
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import feature.gift.GiftModule
import java.io.File

object Mp4EffectDownloader {

    /**
     * 下载mp4特效，已缓存时直接回调缓存的文件路径
     */
    fun downloadEffect(
        url: String,
        effectName: String,
        dir: String,
        function: (String) -> Unit
    ) {
        //从本地缓存获取
        val shared = KvStoreManager.notClearStore.getString(url)
        // An empty stored path, or one whose file is gone, counts as not cached. On a hit the
        // callback runs synchronously and no download starts.
        if (!shared.isNullOrEmpty() && File(shared).exists()) {
            Logger2.info("Mp4EffectDownloadUtil", "downloadWeddingEffect::from Cached::filePathCached=$shared")
            function.invoke(shared)
            return
        }
        // For example, dir "/data/x" gives "/data/x/mp4_effect_download"; mkdirs also creates any
        // missing parent folders.
        val filePath = File(dir + File.separator + "mp4_effect_download")
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
        // No file name is set, so the library chooses it, and taskEnd reads task.filename to find
        // the saved file.
        val task = DownloadTask.Builder(url, filePath)
            .setConnectionCount(1)
            .setPriority(1)
            .build()
        task.setTag(effectName)
        // enqueue starts the download in the background, so on a miss downloadEffect returns
        // before the callback runs, and the callback comes later from a listener thread.
        DownloadTask.enqueue(arrayOf(task), object : DownloadListener {
            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
                Logger2.info("Mp4EffectDownloadUtil", "connectStart::${task.id}")
            }

            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
                Logger2.info("Mp4EffectDownloadUtil", "downloadFromBreakpoint::${task.id}")
            }

            override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
                Logger2.info("Mp4EffectDownloadUtil", "downloadFromBeginning::${task.id}")
            }

            override fun connectTrialEnd(task: DownloadTask, blockIndex: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
                Logger2.info("Mp4EffectDownloadUtil", "connectTrialEnd::${task.id}")
            }

            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                Logger2.info("Mp4EffectDownloadUtil", "fetchStart::${task.id}")
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                Logger2.info("Mp4EffectDownloadUtil", "taskEnd::${task.id},endCase:${cause.name},realCause:${realCause?.message}")
                //下载完成
                if (cause.name == EndCause.COMPLETED.name) {
                    GiftModule.giftModule.i("Mp4EffectDownloadUtil", "downloadRes:: completed task=${task.url}")
                    val filePathCache = File(filePath,task.filename)
                    val fileName = task.filename
                    if (fileName?.endsWith(".mp4") == true) {
                        // The callback runs before the path is stored, so if it throws, nothing is
                        // cached and the next call downloads again.
                        function.invoke(filePathCache.absolutePath)
                        KvStoreManager.notClearStore.putString(url, filePathCache.absolutePath)
                    }
                }
                // Only ERROR is logged here; other causes such as CANCELED end without any log
                // beyond the one above.
                if (cause.name == EndCause.ERROR.name) {
                    GiftModule.giftModule.e("Mp4EffectDownloadUtil", "downloadRes::  error msg=${realCause?.message}")
                }
            }

            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                Logger2.info("Mp4EffectDownloadUtil", "fetchEnd::${task.id}")
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
                Logger2.info("Mp4EffectDownloadUtil", "connectEnd::${task.id}")
            }

            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
                Logger2.info("Mp4EffectDownloadUtil", "fetchProgress::${task.id}")
            }

            override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {
                Logger2.info("Mp4EffectDownloadUtil", "connectTrialStart::${task.id}")
            }

            override fun taskStart(task: DownloadTask) {
                Logger2.info("Mp4EffectDownloadUtil", "taskStart::${task.id}")
            }
        })
    }
}
