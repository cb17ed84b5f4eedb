package image

import android.widget.ImageView
import app.image2.ImageLoader

/**
 * Loads [url] into this view through ImageLoader; circleCrop shows it as a circle.
 */
fun ImageView?.load(url: String?, circleCrop: Boolean = false) {
    ImageLoader.loadUrl(this, url, circle = circleCrop)
}

/**
 * Loads [url] into this view through ImageLoader: placeHolder while loading, a circle when
 * isCircle or circleCrop is set, else rounded corners of [radius] px.
 */
fun ImageView?.loadImage(
    url: String?,
    placeHolder: Int = -1,
    isCircle: Boolean = false,
    circleCrop: Boolean = false,
    radius: Number = 0,
) {
    ImageLoader.loadUrl(this, url, placeHolder, circle = isCircle || circleCrop, cornerRadius = radius)
}

/** [loadImage] with the view as first argument. */
@JvmName("loadImageInto")
fun loadImage(
    view: ImageView?,
    url: String?,
    placeHolder: Int = -1,
    isCircle: Boolean = false,
    circleCrop: Boolean = false,
    radius: Number = 0,
) = view.loadImage(url, placeHolder, isCircle, circleCrop, radius)

/** [url] as a circle. */
fun ImageView?.loadCircleImage(url: String?) = loadImage(url, isCircle = true)

/** An avatar: [url] into this view, as a circle when isCircle is set. */
fun ImageView?.loadAvatar(url: String?, placeHolder: Int = -1, isCircle: Boolean = false) =
    loadImage(url, placeHolder, isCircle)

/** [url] into [view], with rounded corners of [radius] px. */
fun loadUrl(view: ImageView?, url: String?, placeHolder: Int = -1, radius: Number = 0) =
    view.loadImage(url, placeHolder, radius = radius)
