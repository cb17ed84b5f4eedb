package app.image2

import android.widget.ImageView
import java.io.File

/** Loads [model] into this view, whatever it is: a URL, a drawable id or a file; a circle when [circle] is set. */
fun ImageView.loadAny(model: Any?, circle: Boolean = false) {
    when (model) {
        is Int -> ImageLoader.loadResource(this, model, circle = circle)
        is File -> ImageLoader.loadFile(this, model, isCircle = circle)
        else -> ImageLoader.loadUrl(this, model?.toString(), circle = circle)
    }
}
