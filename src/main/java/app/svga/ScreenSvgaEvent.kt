package app.svga

import android.widget.ImageView

/**
 * Posted on the event bus to play a full-screen SVGA effect from [url] over a moment list or
 * detail page, drawn with [scaleType].
 */
class ScreenSvgaEvent(
    val url: String?,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
)
