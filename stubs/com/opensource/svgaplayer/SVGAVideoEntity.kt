// Stand-in for SVGAPlayer's decoded animation: size, frame rate, frame count and the bitmaps
// of one .svga file (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer

import android.graphics.Bitmap
import com.opensource.svgaplayer.load.Key

class SVGAVideoEntity(
    val videoWidth: Double,
    val videoHeight: Double,
    val FPS: Int,
    val frames: Int,
    val imageMap: HashMap<String, Bitmap> = HashMap()
) {
    var key: Key? = null

    var isClear: Boolean = false
        private set

    /** Drops the bitmaps; the memory cache hands them to the bitmap pool before this. */
    fun clear() {
        isClear = true
        imageMap.clear()
    }

    override fun toString(): String =
        "SVGAVideoEntity{size=${videoWidth}x$videoHeight, fps=$FPS, frames=$frames, images=${imageMap.size}, key=$key}"
}
