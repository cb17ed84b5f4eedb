package app.image2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target of the given size that hands the loaded bitmap to callback, or null on failure.
 */
class ConfessionSendData(width: Int, height: Int, private val callback: ImageCallback) :
    CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
