package app.compress2

import app.media.ImageLoaderHolder
import app.scheduling.MainDispatcher

object CompressHelper {

    private val TAG = CompressHelper::class.java.simpleName

    @JvmStatic
    fun compress(compressTask: AbstractCompressTask, onProgress: ((progress: Float) -> Unit)? = null): String? {
        ImageLoaderHolder.imageLoader.i(TAG, "compress :: task = $compressTask")

        return compressTask.compress(onProgress)
    }

    @JvmStatic
    fun compressAsync(compressTask: AbstractCompressTask,
                      onProgress: ((progress: Float) -> Unit)? = null,
                      onComplete: ((path: String?) -> Unit)? = null
    ) {
        ImageLoaderHolder.imageLoader.i(TAG, "compressAsync :: task = $compressTask")

        // Compression and onComplete both run inside the block on the shared pool, so onComplete sees the same
        // path compress returned.
        MainDispatcher.execute {
            val path: String? = compress(compressTask, onProgress)
            onComplete?.invoke(path)
        }
    }
}
