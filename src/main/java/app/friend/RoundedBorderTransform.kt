/*
 * Glide transformation that circle-crops the bitmap and strokes a ring onto that cropped bitmap in
 * place. Ring width and color take part in equals, hashCode and the disk cache key, so Glide keeps
 * results with different rings apart.
 */
package app.friend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the image to a circle and draws a ring of [borderWidth] px in [borderColor] around it
 * (the avatars of the close-friend dialog).
 */
class RoundedBorderTransform(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth.toFloat()
        }
        val size = minOf(circle.width, circle.height)
        // A stroke is centred on its path, so the radius is shrunk by half the ring width. For
        // size 100 and width 4 the radius is 48, and the ring runs from 46 to 50, flush with the
        // edge.
        Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, (size - borderWidth) / 2f, paint)
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // This key has to differ wherever equals differs, or a cached image could come back with
        // another ring.
        messageDigest.update("$ID-$borderWidth-$borderColor".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedBorderTransform && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = (ID.hashCode() * 31 + borderWidth) * 31 + borderColor

    private companion object {
        const val ID = "app.friend.RoundedBorderTransform"
    }
}
