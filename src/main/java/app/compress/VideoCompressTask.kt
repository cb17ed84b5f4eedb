package app.compress

import android.content.Context
import app.compress2.AbstractCompressTask
import java.io.File

/**
 * The file (video) task of AbstractCompressTask. The app has no transcoder in the build, so this
 * stand-in keeps the video as it is: it returns the input path when the file exists, else null.
 */
class VideoCompressTask(context: Context) : AbstractCompressTask(context) {
    private var input: String? = null

    fun setInput(input: String?) {
        this.input = input
    }

    override fun compress(onProgress: ((progress: Float) -> Unit)?): String? {
        val path = input ?: return null
        if (!File(path).exists()) return null
        onProgress?.invoke(1f)
        return path
    }
}
