/*
 * Applies the same scale and memory checks to a view's background, unwrapping a StateListDrawable
 * first and ignoring anything that is not a BitmapDrawable.
 */
package telrenix

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.cydanix.bitmapwatcher.ActivityDrawableWatcher

class ViewBackgroundDetector : BitmapDetector<View>() {

    fun detect(view: View) {
        var background = view.background
        if (background is StateListDrawable) {
            background = background.current
        }
        if (background != null && background is BitmapDrawable) {
            val bitmap = background.bitmap ?: return
            // 缩放检测
            if (bitmap.height > ActivityDrawableWatcher.settings.sizeRatio * view.height ||
                bitmap.width > ActivityDrawableWatcher.settings.sizeRatio * view.width
            ) {
                checkScale(bitmap, view)
            }
            // 内存检测
            if (getByteSize(bitmap) > ActivityDrawableWatcher.settings.memoryThreshold) {
                // Both checks run independently, so one bitmap can trigger both; the size badge
                // then replaces the scale badge.
                checkSize(bitmap, view)
            }
        }
    }


}
