/*
 * Contract for reusing bitmaps: store with put, fetch by size and config, and shrink under memory
 * pressure.
 */
package com.opensource.svgaplayer.cache.recycle

import android.graphics.Bitmap

interface BitmapPool {

    fun put(bitmap: Bitmap)

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap?

    fun clearMemory()

    fun trimMemory(level: Int)
}
