/*
 * A fluent builder that holds a model. request() wraps the model in a Request and forwards each
 * result to a Kotlin lambda, then hands the Request to the RequestManager, which tracks and runs
 * it.
 */
package com.opensource.svgaplayer.load

import android.content.Context
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.request.Request
import com.opensource.svgaplayer.utils.log.LogUtils

class RequestBuilder(
    private val context: Context,
    private val requestManager: RequestManager,
) {
    private val TAG: String = RequestBuilder::class.java.simpleName

    private var model: Model? = null

    fun load(model: Model?): RequestBuilder {
        this.model = model
        return this
    }



    fun request(cb: (status: Request.Status, message: String?, resource: Resource?) -> Unit) {
        // If no model was loaded, no Request is created and cb is never invoked.
        model?.let {
            val request = Request(context, it, object : Request.RequestCallback {
                override fun onResult(status: Request.Status, message: String?, resource: Resource?) {
                    if (SVGAModule.config.debug) {
                        // this@RequestBuilder logs the builder itself, not the anonymous callback
                        // object.
                        LogUtils.info(TAG, "request=${this@RequestBuilder} status=$status")
                    }
                    cb(status,message, resource)
                }

            })
            requestManager.track(request)
        }
    }

}
