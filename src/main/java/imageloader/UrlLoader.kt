package imageloader

import android.widget.ImageView
import app.image2.ImageLoader

/** [url] into [view]; isCircle or circleCrop shows it as a circle. */
fun loadUrl(view: ImageView?, url: String?, isCircle: Boolean = false, circleCrop: Boolean = false) =
    ImageLoader.loadUrl(view, url, circle = isCircle || circleCrop)

/** [url] into this view, as a circle when [circle] is set. */
fun ImageView?.load(url: String?, circle: Boolean = false) = loadUrl(this, url, isCircle = circle)
