/*
 * Returns an empty UrlDrawable with the requested bounds and starts loading the url's image into
 * it. When ImageLoader delivers a bitmap, it is wrapped at the same size and set as the delegate.
 * The drawable and TextView are then invalidated so the image shows up.
 */
package ui.drawable

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.image2.ImageLoader

/**
 * 用于把一个UrlDrawable加载一个真实的网络图片进去
 */
class UrlDrawableLoader(context: Context?, tv: TextView?) {
    @JvmField
    val context: Context? = context

    @JvmField
    val textView: TextView? = tv

    fun fetchDrawable(url: String?, width: Int, height: Int): Drawable {
        val transparentDrawable = UrlDrawable()
        transparentDrawable.setBounds(0, 0, width, height)
        loadDrawable(transparentDrawable, url, width, height)
        // The drawable is returned before loading finishes, so it draws nothing until the bitmap
        // arrives.
        return transparentDrawable
    }

    fun loadDrawable(urlDrawable: UrlDrawable, url: String?, width: Int, height: Int) {
        ImageLoader.loadBitmapFromUrl(context, url, width, height) { bitmap ->
            if (bitmap != null) {
                val bitmapDrawable: Drawable = BitmapDrawable(context?.resources, bitmap)
                bitmapDrawable.setBounds(0, 0, width, height)
                urlDrawable.setDelegate(bitmapDrawable)
                urlDrawable.invalidateSelf()
                // postInvalidate schedules a redraw of the TextView from any thread, so it picks
                // up the new delegate.
                textView?.postInvalidate()
            }
        }
    }
}
