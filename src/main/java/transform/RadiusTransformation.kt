package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds all four corners of the loaded bitmap by the same radius in pixels; a radius of 0 leaves
 * the bitmap as it is.
 */
class RadiusTransformation(private val radius: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (radius <= 0f) return toTransform
        return TransformationUtils.roundedCorners(pool, toTransform, radius, radius, radius, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.RadiusTransformation$radius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RadiusTransformation && other.radius == radius

    override fun hashCode(): Int = "transform.RadiusTransformation".hashCode() * 31 + radius.hashCode()
}
