// Stand-in for the SVGA loader's bitmap pool: keeps reusable bitmaps by size and config up to a
// byte budget, recycling the least recently added beyond it.
package com.opensource.svgaplayer.cache.recycle

import android.content.ComponentCallbacks2
import android.graphics.Bitmap

class LruBitmapPool(private val maxSize: Int) : BitmapPool {
    private val bitmaps = LinkedHashSet<Bitmap>()
    private var currentSize = 0L

    @Synchronized
    override fun put(bitmap: Bitmap) {
        if (bitmap.isRecycled || !bitmap.isMutable || bitmap.allocationByteCount > maxSize || !bitmaps.add(bitmap)) {
            if (!bitmaps.contains(bitmap)) bitmap.recycle()
            return
        }
        currentSize += bitmap.allocationByteCount
        trimToSize(maxSize.toLong())
    }

    @Synchronized
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        val match = bitmaps.firstOrNull { it.width == width && it.height == height && it.config == config } ?: return null
        bitmaps.remove(match)
        currentSize -= match.allocationByteCount
        match.eraseColor(0)
        return match
    }

    @Synchronized
    private fun trimToSize(size: Long) {
        val it = bitmaps.iterator()
        while (currentSize > size && it.hasNext()) {
            val bitmap = it.next()
            it.remove()
            currentSize -= bitmap.allocationByteCount
            bitmap.recycle()
        }
    }

    override fun clearMemory() = trimToSize(0)

    override fun trimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trimToSize(maxSize / 2L)
        }
    }
}
