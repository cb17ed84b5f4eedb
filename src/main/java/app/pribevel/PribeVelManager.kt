/*
 * Tracks skill effect files and fetches missing ones. effectFile derives each path from the skill
 * id and the resource url, so dispatch and download agree on where a file lives. download runs a
 * one-task DownloadQueue and reports through the callback, while dispatchSkill runs work on a
 * single background thread.
 */
package app.pribevel

import app.coroutine2.Globals
import app.download.DownloadListener
import app.download.DownloadQueue
import app.download.DownloadTask
import app.download.DownloadTaskFactory
import java.io.File
import java.util.concurrent.Executors

/**
 * Keeps skill effects under files/skill_res/skill_effect_id_<id>.<svga|mp4> and fetches a missing
 * one through the app's download queue.
 */
class PribeVelManager : ServiceContract {

    private val executor = Executors.newSingleThreadExecutor()

    private fun effectFile(skillId: String, resource: String?): File {
        // The query string is cut off before the extension test, so "x/e.MP4?v=2" gives mp4; every
        // other url gives svga.
        val ext = if (resource?.substringBefore('?')?.endsWith(".mp4", true) == true) "mp4" else "svga"
        val dir = File(Globals.AppContext.get().filesDir, "skill_res")
        return File(dir, "skill_effect_id_$skillId.$ext")
    }

    override fun dispatch(skillId: String, resource: String?): Boolean {
        if (resource.isNullOrBlank()) return false
        // True means a download is needed; a blank resource returns false because there is nothing
        // to fetch.
        return !effectFile(skillId, resource).exists()
    }

    override fun dispatchSkill(block: () -> Unit) {
        // A single thread, so blocks run one at a time in the order they are submitted.
        executor.execute(block)
    }

    override fun download(skillId: String, isForce: Boolean, resource: String?, callback: (Boolean) -> Unit) {
        if (resource.isNullOrBlank()) {
            callback(false)
            return
        }
        val target = effectFile(skillId, resource)
        // With isForce the file is fetched again even when it already exists.
        if (target.exists() && !isForce) {
            callback(true)
            return
        }
        target.parentFile?.mkdirs()
        val task = DownloadTaskFactory.getInstance().create(resource)
            .setPath(target.absolutePath, false)
            .setTag(skillId)
        // Only onError and onCompleted reach the callback; pending, progress, pause and warning
        // events are ignored.
        DownloadQueue(object : DownloadListener() {
            override fun onPending(task: DownloadTask?, current: Int, total: Int) {}
            override fun onProgress(task: DownloadTask?, current: Int, total: Int) {}
            override fun onPaused(task: DownloadTask?, current: Int, total: Int) {}
            override fun onWarn(task: DownloadTask?) {}
            override fun onError(task: DownloadTask?, error: Throwable?) = callback(false)
            override fun onCompleted(task: DownloadTask?) = callback(true)
        }).setTasks(listOf(task)).start()
    }
}
