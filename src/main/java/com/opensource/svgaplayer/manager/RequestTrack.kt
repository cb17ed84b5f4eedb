/*
 * Keeps the requests of one owner and starts, pauses, resumes or clears them together. Requests
 * sit in a weakly held set, so ones nothing else references can drop out. A paused flag decides
 * whether runRequest starts a new request or clears it and parks it in the pending list.
 */
package com.opensource.svgaplayer.manager

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.load.request.Request
import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.ArrayList
import java.util.Collections
import java.util.WeakHashMap

class RequestTrack {
    private val TAG = RequestTrack::class.java.simpleName

    //保存所有的请求
    private val requests = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())

    //保存挂起的请求
    private val pendingRequests = ArrayList<Request>()

    private var isPaused = false

    //清理请求
    fun clearRequests() {
        LogUtils.info(TAG, "clearRequests:: ")
        requests.forEach {
            it?.let {
                it.clear()
                it.recycle()
            }
        }
        requests.clear()
        pendingRequests.clear()
    }

    //暂停请求
    fun pauseRequests() {
        LogUtils.info(TAG, "pauseRequests::  ")
        isPaused = true
        requests.forEach {
            // A COMPLETE request passes this check, but Request.pause acts only on RUNNING ones,
            // so it keeps its resource and is just queued.
            if (it.isRunning() || it.isComplete()) {
                //清理
                it.pause()
                //添加到挂起
                pendingRequests.add(it)
            }
        }
    }

    fun resumeRequests() {
        LogUtils.info(TAG, "resumeRequests:: ")
        isPaused = false

        requests.forEach {
            // Every request that is neither complete nor running is begun, whether paused,
            // cleared, failed or pending; the pending list is only emptied, not walked.
            if (!it.isComplete() && !it.isRunning()) {
                it.begin()
            }
        }
        pendingRequests.clear()
    }

    fun runRequest(request: Request) {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "runRequest:: request=" + request + " isPaused=" + isPaused + ", size=" + requests.size)
        }
        requests.add(request)

        if (!isPaused) {
            request.begin()
        } else {
            request.clear()
            pendingRequests.add(request)
        }
    }
}
