/*
 * Placeholder drawable that draws nothing until a delegate is set, then forwards every draw call
 * to that delegate.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * 需要异步加载的Drawable
 */
class UrlDrawable : BitmapDrawable() {
    @JvmField
    var delegate: Drawable? = null

    override fun draw(canvas: Canvas) {
        val drawable = this.delegate
        if (drawable != null) {
            drawable.draw(canvas)
        }
    }

    fun setDelegate(delegate: Drawable?) {
        this.delegate = delegate
    }
}
