/*
 * Blurs bitmaps for Glide with RenderScript's intrinsic Gaussian blur. The constructor splits the
 * requested radius into a blur radius capped at 25 and a downscale factor. transform draws the
 * source scaled into a pooled bitmap, blurs it in place and returns it. equals, hashCode and
 * updateDiskCacheKey let Glide cache results per radius.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.media.ImageLoaderHolder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 *-----------------------------------------------------------------------------
 * Glide 运行时高斯模糊
 *-----------------------------------------------------------------------------
 */
class RsBlurTransformation(context: Context, radius: Float) : BitmapTransformation() {
    private val TRANS_ID = "RsBlur"
    private val key = "me.daltavia.glide.RsBlur"
    private val renderScript: RenderScript = RenderScript.create(context)
    /**
     * For radius 50, scale is 0.5 and blurRadius is 25, so a 400x200 source is blurred at 200x100.
     * For radius 10, scale is 1 and blurRadius is 10.
     */
    private val scale: Float = if (radius <= 25F) 1F else 25F / radius
    private val blurRadius: Float = if (radius <= 25F) radius else 25F


    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cost = SystemClock.elapsedRealtime()
        val width = (toTransform.width * scale).toInt()
        val height = (toTransform.height * scale).toInt()
        // The result keeps the scaled size, so radii above 25 return a bitmap smaller than the
        // input.
        val output = pool[width, height, toTransform.config]
        Canvas(output).drawBitmap(toTransform, Rect(0, 0, toTransform.width, toTransform.height), Rect(0, 0, width, height), null)

        // The input allocation wraps output. After forEach fills outputAllocation, copyTo writes
        // the blurred pixels back into that same bitmap.
        val inputAllocation = Allocation.createFromBitmap(renderScript, output)
        val outputAllocation = Allocation.createTyped(renderScript, inputAllocation.type)
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            setRadius(blurRadius)
            setInput(inputAllocation)
        }

        blur.forEach(outputAllocation)
        outputAllocation.copyTo(output)
        // Allocations and the script are destroyed on each call, while the RenderScript context is
        // kept for later calls.
        inputAllocation.destroy()
        outputAllocation.destroy()
        blur.destroy()
        ImageLoaderHolder.imageLoader.d(TRANS_ID,
                "transform :: input = ${toTransform.width}x${toTransform.height}, blur-size = ${output.width}x${output.height}, cost = ${SystemClock.elapsedRealtime() - cost}ms")
        return output
    }

    override fun equals(other: Any?): Boolean = other is RsBlurTransformation && (other.blurRadius == blurRadius && other.scale == scale)

    /**
     * The hash comes from the fixed key only, so every instance shares one hash and equals tells
     * them apart.
     */
    override fun hashCode(): Int = getCacheKeyBytes().contentHashCode()

    private fun getCacheKeyBytes(): ByteArray = key.toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
        // Appending "blurRadius-scale", such as "25.0-0.5", gives each capped radius and scale its
        // own disk-cache key.
        messageDigest.update("$blurRadius-$scale".toByteArray(Key.CHARSET))
    }
}
