/*
 * Default tracer: fills a parameter map through the optional block, then logs the event name plus
 * its name and error entries as an error.
 */
package com.opensource.svgaplayer.trace

import com.opensource.svgaplayer.utils.log.LogUtils

class DefaultTrace : ISvgaTrace {
    private val TAG = DefaultTrace::class.java.simpleName

    override fun track(eventName: String, block: (HashMap<String, String>.() -> Unit)?) {
        val params = HashMap<String, String>()
        block?.invoke(params)
        LogUtils.error(
            TAG,
            "track:: eventName=${eventName}, svgaName=${params["name"]}, error=${params["error"]}"
        )
    }
}
