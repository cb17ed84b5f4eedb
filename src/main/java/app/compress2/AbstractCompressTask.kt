/*
 * Base class for compression tasks, where compress turns the task's input into a result path and
 * can report float progress along the way. The companion factories build a VideoCompressTask or
 * ImageCompressTask for the given context and set its input before returning it.
 */
package app.compress2

import android.content.Context
import app.compress.ImageCompressTask
import app.compress.VideoCompressTask

abstract class AbstractCompressTask(val context: Context) {

    companion object {
        fun createFileTask(context: Context, input: String?): VideoCompressTask {
            return VideoCompressTask(context).apply {
                setInput(input)
            }
        }

        fun createBitmapTask(context: Context, input: String?): ImageCompressTask {
            return ImageCompressTask(context).apply {
                setInput(input)
            }
        }
    }

    abstract fun compress(onProgress: ((progress: Float) -> Unit)?): String?
}
