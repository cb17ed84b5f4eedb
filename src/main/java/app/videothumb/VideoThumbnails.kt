/*
 * Makes a thumbnail for a video path or URL and passes it to a callback. getVideoThumbnail runs
 * getVideoThumbnailInternal inside MainDispatcher.runAsync and hands the result back through
 * MainDispatcher.postDelayed. The internal step takes the frame at time zero with
 * MediaMetadataRetriever, caps its longest side at 512 pixels, and returns null for a blank URL, a
 * caught error or no frame.
 */
package app.videothumb

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import app.media.ImageLoaderHolder
import app.scheduling.MainDispatcher

import kotlin.math.max
import kotlin.math.roundToInt

object VideoThumbnails {
    private val tag = VideoThumbnails::class.java.simpleName

    @JvmStatic
    fun getVideoThumbnail(
        url: String?,
        callback: (Bitmap?) -> Unit
    ) {
        ImageLoaderHolder.imageLoader.i(tag, "getVideoThumbnail :: url = $url")
        MainDispatcher.runAsync {
            val bitmap = getVideoThumbnailInternal(url)
            MainDispatcher.postDelayed {
                callback(bitmap)
            }
        }
    }

    private fun getVideoThumbnailInternal(url: String?): Bitmap? {
        if (url.isNullOrBlank()) {
            ImageLoaderHolder.imageLoader.e(tag, "getVideoThumbnailInternal :: url is empty")
            return null
        }
        ImageLoaderHolder.imageLoader.i(tag, "getVideoThumbnailInternal :: url = $url")
        val retriever = MediaMetadataRetriever()
        val bitmap = try {
            // Sources starting with http go to the header-map overload with an empty map; anything
            // else, such as a local path, uses the plain overload.
            if (url.startsWith("http")) {
                val headers = HashMap<String, String>()
                retriever.setDataSource(url, headers)
            } else {
                retriever.setDataSource(url)
            }
            retriever.getFrameAtTime(0L)
        } catch (exception: IllegalArgumentException) {
            ImageLoaderHolder.imageLoader.e(tag, "getVideoThumbnailInternal :: IllegalArgumentException = ${exception.message}")
            return null
        } catch (exception: RuntimeException) {
            ImageLoaderHolder.imageLoader.e(tag, "getVideoThumbnailInternal :: RuntimeException = ${exception.message}")
            return null
        } finally {
            // finally also runs after the early returns above, so the retriever is released on
            // every path, and a failing release is swallowed.
            try {
                retriever.release()
            } catch (ignore: RuntimeException) {

            }
        }
        if (bitmap == null) {
            ImageLoaderHolder.imageLoader.e(tag, "getVideoThumbnailInternal :: bitmap is null")
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        val maxDim = max(width, height)
        var returnedBitmap = bitmap
        // 最长边超过512时缩小到512
        if (maxDim > 512) {
            ImageLoaderHolder.imageLoader.v(tag, "getVideoThumbnailInternal :: scale down bitmap to 512")
            // Example: a 1920x1080 frame gives ratio 512/1920 ≈ 0.267, so the scaled frame is
            // 512x288.
            val ratio = 512f / maxDim
            val finalWidth = (ratio * width).roundToInt()
            val finalHeight = (ratio * height).roundToInt()
            returnedBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true)
            // The scaled copy is smaller, so it is a separate bitmap and the full-size source can
            // be recycled.
            bitmap.recycle()
        }
        return returnedBitmap
    }
}
