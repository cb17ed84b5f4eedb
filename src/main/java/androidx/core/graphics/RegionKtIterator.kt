@file:JvmName("RegionKt")

package androidx.core.graphics

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

/**
 * Iterates over the rectangles that make up this region.
 */
operator fun Region.iterator(): Iterator<Rect> = object : Iterator<Rect> {

    private val iterator = RegionIterator(this@iterator)
    private val nextRect = Rect()
    // The first rectangle is fetched up front so hasNext() can answer without advancing; an empty
    // region gives hasMore false at once.
    private var hasMore = iterator.next(nextRect)

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun next(): Rect {
        if (!hasMore) {
            throw IndexOutOfBoundsException()
        }
        // nextRect is reused for the following rectangle, so hand out a copy
        val rect = Rect(nextRect)
        // Advances only after the copy is taken, since this call overwrites nextRect.
        hasMore = iterator.next(nextRect)
        return rect
    }
}
