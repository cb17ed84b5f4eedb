// Stand-in for the SVGA loader's LRU memory cache, sized by the bytes of each entity's bitmaps.
package com.opensource.svgaplayer.cache

import android.content.ComponentCallbacks2
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key

class LruMemoryCache(private val maxSize: Int) : MemoryCache {
    private val entries = LinkedHashMap<Key, Resource>(16, 0.75f, true)
    private var currentSize = 0L
    private var listener: MemoryCache.ResourceRemoveListener? = null

    private fun sizeOf(resource: Resource): Long {
        val bytes = resource.data?.imageMap?.values?.sumOf { it.allocationByteCount.toLong() } ?: 0L
        return if (bytes > 0) bytes else 1L
    }

    @Synchronized
    override fun remove2(key: Key): Resource? {
        val removed = entries.remove(key) ?: return null
        currentSize -= sizeOf(removed)
        return removed
    }

    override fun put(key: Key?, resource: Resource?): Resource? {
        if (key == null || resource == null) return null
        val evicted = ArrayList<Resource>()
        val previous: Resource?
        synchronized(this) {
            val size = sizeOf(resource)
            if (size > maxSize) {
                evicted.add(resource)
                previous = null
            } else {
                previous = entries.put(key, resource)
                currentSize += size
                if (previous != null && previous !== resource) {
                    currentSize -= sizeOf(previous)
                    evicted.add(previous)
                }
                collect(maxSize.toLong(), evicted)
            }
        }
        evicted.forEach { listener?.onResourceRemoved(it) }
        return previous
    }

    /** Drops the least recently used entries until the cache holds at most [size] bytes. */
    private fun collect(size: Long, evicted: MutableList<Resource>) {
        val it = entries.entries.iterator()
        while (currentSize > size && it.hasNext()) {
            val entry = it.next()
            it.remove()
            currentSize -= sizeOf(entry.value)
            evicted.add(entry.value)
        }
    }

    private fun trimToSize(size: Long) {
        val evicted = ArrayList<Resource>()
        synchronized(this) { collect(size, evicted) }
        evicted.forEach { listener?.onResourceRemoved(it) }
    }

    override fun clearMemory() = trimToSize(0)

    override fun trimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trimToSize(maxSize / 2L)
        }
    }

    override fun setResourceRemoveListener(listener: MemoryCache.ResourceRemoveListener?) {
        this.listener = listener
    }
}
