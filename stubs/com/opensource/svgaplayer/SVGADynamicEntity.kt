// Stand-in for SVGAPlayer's replaceable content of an animation: images and texts keyed by the
// names of the movie's image slots (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import com.opensource.svgaplayer.load.SvgaExecutor
import java.net.URL

class SVGADynamicEntity {
    val dynamicImage = HashMap<String, Bitmap>()
    val dynamicText = HashMap<String, String>()
    val dynamicTextPaint = HashMap<String, TextPaint>()
    val dynamicHidden = HashMap<String, Boolean>()

    fun setHidden(value: Boolean, forKey: String) {
        dynamicHidden[forKey] = value
    }

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    /** Downloads the image at [url] and sets it for [forKey] once it arrives. */
    fun setDynamicImage(url: String, forKey: String) {
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            } ?: return@execute
            mainHandler.post { dynamicImage[forKey] = bitmap }
        }
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicText[forKey] = text
        dynamicTextPaint[forKey] = textPaint
    }

    fun clearDynamicObjects() {
        dynamicImage.clear()
        dynamicText.clear()
        dynamicTextPaint.clear()
        dynamicHidden.clear()
    }

    private companion object {
        val executor = SvgaExecutor.newExecutor()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
