/*
 * Inspects an ImageView's drawable, unwrapping a StateListDrawable to its current state, and runs
 * the scale and memory checks only when the result is a BitmapDrawable.
 */
package telrenix

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.cydanix.bitmapwatcher.ActivityDrawableWatcher

class ImageViewDetector : BitmapDetector<ImageView>() {

    fun detect(imageView: ImageView) {
        var drawable = imageView.drawable
        if (drawable is StateListDrawable) {
            drawable = drawable.current
        }
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap ?: return
            // 缩放检测
            if (bitmap.height > ActivityDrawableWatcher.settings.sizeRatio * imageView.height ||
                bitmap.width > ActivityDrawableWatcher.settings.sizeRatio * imageView.width
            ) {
                // Either dimension alone triggers this; with a ratio of 1.5, a 100px-wide view
                // flags any bitmap wider than 150px.
                checkScale(bitmap, imageView)
            }
            // 内存检测
            if (getByteSize(bitmap) > ActivityDrawableWatcher.settings.memoryThreshold) {
                checkSize(bitmap, imageView)
            }
        }
    }

}
