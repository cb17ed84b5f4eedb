/*
 * Flags bitmaps too large for the view showing them and, per global settings, paints a text badge
 * on the view, reports it, or both. Subclasses find the bitmap and call checkScale or checkSize,
 * which read the overlay and report switches. Each draw clears the view's overlay first, so only
 * the latest badge stays.
 */
package telrenix

import android.graphics.Bitmap
import android.view.View
import com.cydanix.bitmapwatcher.ActivityDrawableWatcher

abstract class BitmapDetector<T : View> {


    /**
     * 绘制
     * 缩放比例水印
     */
    fun drawScaleOverlay(bitmap: Bitmap, view: T) {
        // Takes the larger of the two bitmap-to-view ratios, e.g. a 300x600 bitmap in a 100x200
        // view gives 3.0.
        val scale = maxOf(bitmap.height * 1f / view.height, bitmap.width * 1f / view.width)
        val viewOverlay = view.overlay
        viewOverlay.clear()
        val drawable = OverlayHelper.TextOverlayDrawable()
        drawable.setText(String.format("%.1f", scale))
        drawable.setTextColor(OverlayHelper.scaleColor(scale))
        drawable.setBounds(0, 0, view.width, view.height)
        viewOverlay.add(drawable)
    }


    fun checkScale(bitmap: Bitmap, view: T) {
        if (ActivityDrawableWatcher.settings.overlayEnabled) {
            drawScaleOverlay(bitmap, view)
        }
        if (ActivityDrawableWatcher.settings.reportEnabled) {
            report(bitmap, view, "over_scale")
        }
    }

    fun checkSize(bitmap: Bitmap, view: T) {
        if (ActivityDrawableWatcher.settings.overlayEnabled) {
            drawSizeOverlay(bitmap, view)
        }
        if (ActivityDrawableWatcher.settings.reportEnabled) {
            report(bitmap, view, "over_size")
        }
    }

    fun report(bitmap: Bitmap, view: T, reportType: String) {
        BitmapWatcher.recordView(view, bitmap, reportType)
    }

    fun getByteSize(bitmap: Bitmap): Int {
        // Counts four bytes per pixel regardless of bitmap config, so 1000x1000 gives 4,000,000.
        return bitmap.width * bitmap.height * 4
    }


    /**
     * 绘制
     * 占用内存大小水印
     */
    fun drawSizeOverlay(bitmap: Bitmap, view: T) {
        val memorySize = getByteSize(bitmap).toFloat() / 1024 / 1024
        val viewOverlay = view.overlay
        viewOverlay.clear()
        val drawable = OverlayHelper.TextOverlayDrawable()
        // Rounds to whole megabytes, so 4,000,000 bytes shows as 4M.
        drawable.setText(String.format("%.0f", memorySize) + "M")
        drawable.setTextColor(OverlayHelper.sizeColor(memorySize))
        drawable.setBounds(0, 0, view.width, view.height)
        viewOverlay.add(drawable)
    }


}
