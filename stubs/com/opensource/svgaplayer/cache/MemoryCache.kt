// Stand-in for the SVGA loader's memory cache contract (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.cache

import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key

interface MemoryCache {
    /** Takes the resource for [key] out of the cache, or null when it is not cached. */
    fun remove2(key: Key): Resource?

    fun put(key: Key?, resource: Resource?): Resource?

    fun clearMemory()

    fun trimMemory(level: Int)

    fun setResourceRemoveListener(listener: ResourceRemoveListener?)

    interface ResourceRemoveListener {
        fun onResourceRemoved(resource: Resource?)
    }
}
