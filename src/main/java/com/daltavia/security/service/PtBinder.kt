/*
 * Serves the AIDL interface that PtService hands to bound clients. For request type 0, getData
 * asks PlDectTool for feature data using the held context and passes the result to the caller's
 * IPtCallback. If the context has already been collected, it passes null instead. getData ignores
 * every other type and never calls the callback for them.
 */
package com.daltavia.security.service

import android.content.Context
import com.daltavia.security.defence.PlDectTool
import com.daltavia.security.logger
import security.remote.aidl.IPtCallback
import security.remote.aidl.IPtService
import java.lang.ref.WeakReference

class PtBinder constructor(context: Context) : IPtService.Stub() {
    private val tag = PtBinder::class.java.simpleName
    /**
     * A weak reference keeps the binder from holding the context alive; once the context is
     * collected, getData answers with null.
     */
    private val contextRef = WeakReference(context)

    override fun getData(type: Int, callback: IPtCallback?) {
        when (type) {
            0 -> {
                logger.info(tag, "getData :: requesting pl_feats")
                if (contextRef.get() == null) {
                    try {
                        logger.error(tag, "getData :: call with null, because context is null")
                        // An exception thrown by the client callback is caught and logged, so it
                        // does not escape getData.
                        callback?.onResult(null)
                    } catch (exp: Exception) {
                        logger.error(tag, "getData :: call with null : exp = ${exp.message}")
                        exp.printStackTrace()
                    }
                } else {
                    logger.info(tag, "getData :: fetching feats data...")
                    PlDectTool.getPlFeats(contextRef.get()) {
                        logger.info(tag, "getData :: fetched, call aidl")
                        callback?.onResult(it)
                    }
                }
            }
        }
    }
}
