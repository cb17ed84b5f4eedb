/*
 * Runs one DecodeJob on a thread pool and hands the outcome to listeners on the main thread. The
 * decode callbacks store the result or error in fields and post a message carrying this job to a
 * main-looper Handler. MainThreadCallback then calls the matching handle method. On success the
 * engine listener is told first, then every registered ResourceCallback, and release() drops the
 * callbacks, key, resource and decode job. Removing the last callback cancels the decode, and a
 * result that arrives later is recycled instead of delivered.
 */
package com.opensource.svgaplayer.load

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.decode.DecodeJob
import com.opensource.svgaplayer.load.request.ResourceCallback
import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.concurrent.ThreadPoolExecutor

class EngineJob(
    private val threadPool: ThreadPoolExecutor,
    private var key: EngineKey?,
    private val listener: EngineJobListener,
) : DecodeJob.Callback {
    private val TAG = EngineJob::class.java.simpleName
    /**
     * Posting through this handler makes the handle*OnMainThread methods run on the main thread,
     * whatever thread the decode finishes on.
     */
    private val MAIN_THREAD_HANDLER = Handler(Looper.getMainLooper(), MainThreadCallback())

    companion object {
        private var MSG_COMPLETE = 1
        private var MSG_EXCEPTION = 2
        private var MSG_CANCELLED = 3
    }

    private val cbs = ArrayList<ResourceCallback>()

    private var error: Throwable? = null

    private var resource: Resource? = null
    private var isCancelled: Boolean = false
    private var decodeJob: DecodeJob? = null


    /**
     * Setting the flag makes a later result or failure skip delivery and only reset state; the
     * engine listener is told at once.
     */
    private fun cancel() {
        isCancelled = true
        decodeJob?.cancel()
        listener.onEngineJobCancelled(this, key)
    }

    private fun handleCancelledOnMainThread() {
        listener.onEngineJobCancelled(this, key)
        release()
    }

    private fun handleExceptionOnMainThread(e: Throwable?) {
        LogUtils.error(TAG, "handleExceptionOnMainThread:: ")
        // A cancelled job has no callbacks left to inform, so it only resets its state.
        if (isCancelled) {
            // TODO: 此处可以释放一些资源。
            release()
            return
        }
        listener.onEngineJobFailer(this, key, e)
        cbs.forEach {
            it.onResourceFailure(e)
        }

    }

    private fun handleResultOnMainThread() {
        // A cancelled result is recycled rather than delivered; recycle clears it only if the
        // count is zero.
        if (isCancelled) {
            resource?.recycle()
            release()
            return
        }
        // With two callbacks, this job's holds on the resource go to 1 here, 3 after the loop and
        // 2 after the release below. That leaves one hold per consumer, so the entity is not
        // cleared before they release it.
        resource?.acquire()
        listener.onEngineJobComplete(this, key, resource)
        for (i in 0 until cbs.size) {
            val cb = cbs[i]
            resource?.acquire()
            cb.onResourceReady(resource)
        }
        // release底部资源
        resource?.release()
        release()

    }

    private fun release() {
        // 释放内存资源。
        cbs.clear()
        key = null
        resource = null
        isCancelled = false
        decodeJob = null
    }


    fun addCallback(cb: ResourceCallback) {
        LogUtils.info(TAG, "addCallback:: ")
        cbs.add(cb)
    }

    override fun onLoadFailed(error: Throwable?) {
        LogUtils.error(TAG, "onLoadFailed:: ")
        this.error = error
        // The message carries only the job, so the error is stored in a field for
        // MainThreadCallback to read back.
        MAIN_THREAD_HANDLER.obtainMessage(MSG_EXCEPTION, this).sendToTarget()

    }

    override fun onResourceReady(resource: Resource?) {
        this.resource = resource
        MAIN_THREAD_HANDLER.obtainMessage(MSG_COMPLETE, this).sendToTarget()
        LogUtils.info(TAG, "onResourceReady:: key")
    }

    fun removeCallback(cb: ResourceCallback) {
        LogUtils.info(TAG, "removeCallback:: ")
        cbs.remove(cb)
        // 如果没有回调，这里要停止加载。
        if (cbs.isEmpty()) {
            cancel()
        }
    }

    fun start(decodeJob: DecodeJob?) {
        LogUtils.info(TAG, "开始加载工作")
        // Kept so cancel() can stop the running decode.
        this.decodeJob = decodeJob
        // 负责整个数据获取。
        threadPool.execute(decodeJob)
    }


    class MainThreadCallback : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            val job = message.obj as EngineJob
            if (message.what == MSG_COMPLETE) {
                job.handleResultOnMainThread()
            } else if (message.what == MSG_EXCEPTION) {
                job.handleExceptionOnMainThread(job.error)
            } else if (message.what == MSG_CANCELLED) {
                job.handleCancelledOnMainThread()
            } else {
                // Message codes other than the three above throw, so any new message type must be
                // added here.
                throw IllegalStateException("Unrecognized message: " + message.what)
            }
            return true
        }

    }


    interface EngineJobListener {
        fun onEngineJobFailer(engineJob: EngineJob?, key: Key?, error: Throwable?)
        fun onEngineJobComplete(engineJob: EngineJob?, key: Key?, resource: Resource?)
        fun onEngineJobCancelled(engineJob: EngineJob?, key: Key?)
    }


}
