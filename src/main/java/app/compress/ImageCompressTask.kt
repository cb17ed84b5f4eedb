package app.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.compress2.AbstractCompressTask
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses one picture file: decodes it scaled down so that its longer side is at most
 * [maxSide] pixels and writes it as a JPEG into the output directory (the context's cache
 * directory when none is set). Returns the written path, or null when the input can't be decoded.
 */
class ImageCompressTask(context: Context) : AbstractCompressTask(context) {
    private var input: String? = null
    private var outputDir: String? = null
    var maxSide: Int = 1920
    var quality: Int = 80

    fun setInput(input: String?) {
        this.input = input
    }

    fun setOutputDir(dir: String?) {
        this.outputDir = dir
    }

    // Width and height limits (ImageCompressor sets 600 x 800): the longer side stays within the larger one.
    private var maxWidth = 0
    private var maxHeight = 0
    private var format = "jpg"

    fun setMaxWidth(width: Int) {
        maxWidth = width
        maxSide = maxOf(maxWidth, maxHeight)
    }

    fun setMaxHeight(height: Int) {
        maxHeight = height
        maxSide = maxOf(maxWidth, maxHeight)
    }

    /** "png" writes PNG, anything else JPEG. */
    fun setFormat(format: String) {
        this.format = format
    }

    override fun compress(onProgress: ((progress: Float) -> Unit)?): String? {
        val path = input ?: return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while ((maxOf(bounds.outWidth, bounds.outHeight) + sample - 1) / sample > maxSide) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        onProgress?.invoke(0.5f)
        val dir = File(outputDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
        val png = format.equals("png", true)
        val out = File(dir, "compressed_${System.currentTimeMillis()}." + if (png) "png" else "jpg")
        FileOutputStream(out).use { bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        onProgress?.invoke(1f)
        return out.absolutePath
    }
}
