// Stand-in for the SVGA loader's result callback (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.load.request

import com.opensource.svgaplayer.cache.recycle.Resource

interface ResourceCallback {
    fun onResourceReady(resource: Resource?)

    fun onResourceFailure(e: Throwable?)
}
