package image

import android.widget.ImageView
import app.image2.ImageLoader

/**
 * Loads [url] into this view through ImageLoader; circleCrop shows it as a circle.
 */
fun ImageView?.load(url: String?, circleCrop: Boolean = false) {
    ImageLoader.loadUrl(this, url, circle = circleCrop)
}
