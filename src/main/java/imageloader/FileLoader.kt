package imageloader

import android.widget.ImageView
import app.image2.ImageLoader
import java.io.File

/** A local [file] into [view], with [placeholder] shown while it loads. */
fun loadFile(view: ImageView?, file: File, placeholder: Int = -1) =
    ImageLoader.loadFile(view, file, placeholder)
