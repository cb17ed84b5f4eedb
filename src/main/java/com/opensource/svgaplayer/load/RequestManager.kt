/*
 * Ties load requests to a Lifecycle. It registers itself on construction, pauses tracked requests
 * on stop and resumes them on start. On destroy it unregisters and clears them. Each model passed
 * to load() is stamped with pageName, and SvgaTraceService is updated on start and destroy when
 * pageName is set. Requests reach the tracker through RequestBuilder.request(), which calls
 * track().
 */
package com.opensource.svgaplayer.load

import android.content.Context
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.request.Request
import com.opensource.svgaplayer.manager.Lifecycle
import com.opensource.svgaplayer.manager.LifecycleListener
import com.opensource.svgaplayer.manager.RequestTrack
import com.opensource.svgaplayer.trace.SvgaTraceService
import com.opensource.svgaplayer.utils.log.LogUtils

class RequestManager(
    private val context: Context,
    private val lifecycle: Lifecycle,
) : LifecycleListener {

    var pageName: String? = null
    private val TAG: String = RequestManager::class.java.simpleName
    private val requestTrack = RequestTrack()

    init {
        lifecycle.addListener(this)
        // pageName is always null at this point, since it can be assigned only after construction.
        LogUtils.info(TAG, "init:: pageName=$pageName")
    }

    fun load(model: Model): RequestBuilder {
        // The page is stamped at load time, so pageName must be set before load() for it to be
        // recorded.
        model.pageName=pageName
        return RequestBuilder(context, this).load(model)
    }

    override fun onDestroy() {
        LogUtils.info(TAG, "onDestroy:: ")
        lifecycle.removeListener(this)
        requestTrack.clearRequests()
        pageName?.let{
            SvgaTraceService.onDestroyUpdateData(it)
        }

    }

    override fun onStart() {
        LogUtils.info(TAG, "onStart:: ")
        resumeRequests()
        pageName?.let{
            SvgaTraceService.onStartUpdateData(it)
        }
    }

    override fun onStop() {
        LogUtils.info(TAG, "onStop:: ")
        pauseRequests()
    }

    /**
     * Synchronized on this manager, so a pause and a resume cannot run inside each other.
     */
    @Synchronized
    fun pauseRequests() {
        requestTrack.pauseRequests()
    }


    @Synchronized
    fun resumeRequests() {
        requestTrack.resumeRequests()
    }

    fun track(request: Request?) {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "track:: request=$request")
        }
        // A null request is ignored.
        if (request != null) {
            requestTrack.runRequest(request)
        }
    }


}
