package spans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.view.View
import androidx.core.content.ContextCompat
import java.io.File

/**
 * An emoji drawn from a drawable resource or a bitmap at size x size pixels; alignment is one of
 * DynamicDrawableSpan's ALIGN_ values. textSize is the size of the text the emoji sits in.
 */
class EmojiSpan private constructor(
    private val context: Context,
    private val resourceId: Int,
    private val bitmap: Bitmap?,
    private val size: Int,
    alignment: Int,
    private val textSize: Int,
) : DynamicDrawableSpan(alignment) {

    constructor(context: Context, resourceId: Int, size: Int, alignment: Int, textSize: Int) :
            this(context, resourceId, null, size, alignment, textSize)

    constructor(context: Context, bitmap: Bitmap?, size: Int, alignment: Int, textSize: Int) :
            this(context, 0, bitmap, size, alignment, textSize)

    /** An animated emoji from a GIF file; callback is the view that hosts the animation. */
    constructor(context: Context, gifPath: String?, size: Int, alignment: Int, textSize: Int, callback: View?) :
            this(context, 0, null, size, alignment, textSize) {
        this.gifPath = gifPath
        this.host = callback
    }

    private var drawable: Drawable? = null
    private var gifPath: String? = null
    private var host: View? = null

    /** Stops the animation and lets go of the drawable and its host view. */
    fun recycle() {
        (drawable as? Animatable)?.stop()
        drawable?.callback = null
        drawable = null
        host = null
    }

    override fun getDrawable(): Drawable? {
        if (drawable == null) {
            val gif = gifPath
            drawable = if (gif != null) {
                runCatching { ImageDecoder.decodeDrawable(ImageDecoder.createSource(File(gif))) }.getOrNull()?.also {
                    it.callback = host
                    (it as? Animatable)?.start()
                } ?: ColorDrawable(Color.TRANSPARENT)
            } else if (bitmap != null) {
                BitmapDrawable(context.resources, bitmap)
            } else if (resourceId != 0) {
                ContextCompat.getDrawable(context, resourceId)
            } else {
                null
            }
            drawable?.setBounds(0, 0, size, size)
        }
        return drawable
    }
}
