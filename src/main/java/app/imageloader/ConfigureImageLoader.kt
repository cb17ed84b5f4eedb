/*
 * Keeps remote images in two caches, decoded bitmaps in memory and raw files under the app's files
 * directory, and fetches missing ones on background threads. loadImage looks in the LRU cache,
 * then on disk, and otherwise queues a LoaderTask and returns null, so callers must ask again
 * later. loadSvga only checks the disk file. The tasks map holds one task per URL from queueing
 * until that task ends, so repeated calls during a download share it. A LoaderTask downloads
 * through ApiClient, and writeToFile saves the bytes where cacheFile will find them on the next
 * call.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import app.api.ApiService
import app.log4.Logger2
import app.network.ApiClient
import app.util.Md5Util
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The private constructor means instances come only from getInstance.
 */
class ConfigureImageLoader private constructor(context: Context) {
    private val TAG = ConfigureImageLoader::class.java.simpleName
    /**
     * Keyed by URL to stop duplicate downloads; every access holds the lock on this map.
     */
    private val tasks = mutableMapOf<String, LoaderTask>()
    /**
     * Declared above init, so it is already set when init hands it to the thread pool.
     */
    private val threadFactory = ConfigureThreadFactory()
    private var cacheDir: File
    private var executor: Executor? = null
    private var bitmapCache: LruCache<String, Bitmap>? = null
    /**
     * Returns the cached file or null; null covers a blank URL, an unknown extension, and a
     * download that was just queued or is still running.
     */
    fun loadSvga(imageURL: String): File? {
        if (imageURL.isBlank()) {
            return null
        }
        var file: File?
        file = cacheFile(imageURL)
        // cacheFile gives null when the URL does not end in .png, .jpg, .jpeg, .svga or .webp.
        if (file == null) {
            Logger2.error(
                TAG,
                "[[ConfigureImageLoader " + imageURL + "] loadSvga from Memory!]"
            )
        }
        if (file != null && file.exists()) {
            Logger2.info(
                TAG,
                "[ConfigureImageLoader " + imageURL + "] loadSvga from Memory!"
            )
            return file
        }
        // Like loadImage, this checks tasks, so repeated calls share one download of a URL.
        synchronized(tasks) {
            if (!tasks.containsKey(imageURL)) {
                tasks[imageURL] = LoaderTask(imageURL)
                // The task is put in the map and started under the same lock, so the non-null
                // assertion always finds it.
                executor?.execute(tasks[imageURL]!!)
            }
        }
        return null
    }

    fun loadImage(imageURL: String): Bitmap? {
        if (imageURL.isBlank()) {
            return null
        }
        // The MD5 of the URL is the memory key and also the stem of the disk file name.
        val url = Md5Util.md5(imageURL)
        val cachedBitmap = bitmapCache?.get(url)
        if (cachedBitmap != null) {
            Logger2.info(
                TAG,
                "[ConfigureImageLoader " + imageURL + "] loadImage from Memory!"
            )
            return cachedBitmap
        }
        // A disk hit is added to memory, so the next call skips decoding.
        val bitmap = loadBitmapFromDisk(imageURL)
        if (bitmap != null) {
            Logger2.info(
                TAG,
                "[ConfigureImageLoader " + imageURL + "] loadImage from Disk!"
            )
            bitmapCache?.put(url, bitmap)
            return bitmap
        }
        // Nothing is cached yet, so one download is queued per URL and the caller gets null.
        synchronized(tasks) {
            if (!tasks.containsKey(imageURL)) {
                tasks[imageURL] = LoaderTask(imageURL)
                executor?.execute(tasks[imageURL]!!)
            }
        }
        return null
    }

    private fun loadBitmapFromDisk(imageURL: String): Bitmap? {
        val file: File? = cacheFile(imageURL)
        if (file != null && file.exists()) {
            // decodeFile returns null for bytes it cannot decode, so such a file counts as a miss
            // and loadImage queues a download.
            return BitmapFactory.decodeFile(file.absolutePath)
        }
        return null
    }

    /**
     * Builds the cache path from the MD5 and the resolved type; for example "a.jpeg" maps to
     * "<md5>.jpg", and an unknown extension gives null.
     */
    private fun cacheFile(imageURL: String): File? {
        val md5 = Md5Util.md5(imageURL)
        var file: File? = null
        when (ImageTypeResolver.resolveType(imageURL)) {
            ImageTypeResolver.ImageType.PNG -> {
                file = File(cacheDir, md5 + ".png")
            }
            ImageTypeResolver.ImageType.JPG -> {
                file = File(cacheDir, md5 + ".jpg")
            }
            ImageTypeResolver.ImageType.SVGA -> {
                file = File(cacheDir, md5 + ".svga")
            }
            ImageTypeResolver.ImageType.WEBP -> {
                file = File(cacheDir, md5 + ".webp")
            }
            null -> {}
        }
        return file
    }

    /**
     * Called on a LoaderTask thread; mkdir creates only the final configure_ui folder inside
     * filesDir.
     */
    private fun writeToFile(imageURL: String, inputStream: InputStream) {
        val file = cacheFile(imageURL) ?: return
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        val fileOutputStream = FileOutputStream(file)
        // complete stays false if a read or write throws, so the finally block deletes the partial
        // file and later calls never decode truncated data; the exception still reaches
        // LoaderTask.
        var complete = false
        try {
            val bytes = ByteArray(8192)
            var lens: Int
            // read returns -1 at the end of the stream; otherwise lens holds the number of bytes
            // just read.
            while (inputStream.read(bytes).also { lens = it } != -1) {
                fileOutputStream.write(bytes, 0, lens)
            }
            fileOutputStream.flush()
            complete = true
        } finally {
            fileOutputStream.close()
            if (!complete) {
                file.delete()
            }
        }
    }

    /**
     * An inner class, so it can use the loader's tasks map, writeToFile and TAG.
     */
    inner class LoaderTask(private val url: String) : Runnable {
        override fun run() {
            var inputStream: InputStream? = null
            try {
                val response: Response<ResponseBody> = ApiClient.getService(
                    ApiClient.ClientType.BASIC,
                    ApiService::class.java
                )
                    .download(url)
                    .execute()
                Logger2.info(TAG, "[LoaderTask $url] code = ${response.code()}")
                // A response that is not successful writes nothing; only its code is logged.
                if (response.isSuccessful) {
                    response.body()?.byteStream()?.run {
                        inputStream = this
                    }
                    inputStream?.run {
                        writeToFile(url, this)
                    }
                    Logger2.info(
                        TAG,
                        "[LoaderTask $url] download success!"
                    )
                }
            } catch (ew: Exception) {
                // Failures are only logged, and the URL is freed below, so the next load call
                // queues a fresh try.
                Logger2.info(
                    TAG,
                    "[LoaderTask $url] download failed! 错误信息:${ew.message}"
                )
            } finally {
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                }
                // Removed in finally, under the map's lock, on success and on failure alike; if it
                // stayed in the map, that URL would never be queued again.
                synchronized(tasks) {
                    tasks.remove(url)
                }
            }
        }
    }

    /**
     * Names pool threads with a counter starting at 1, so the first thread ends in "#1".
     */
    class ConfigureThreadFactory : ThreadFactory {
        private val counter = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread =
            Thread(r, "nimbus-ConfigureImageLoader #${counter.getAndIncrement()}")
    }

    /**
     * maxSize 1000 is compared with the sum of sizeOf values, which are bytes: a 10x10 ARGB_8888
     * bitmap has rowBytes 40 and height 10, so it counts 400.
     */
    class BitmapCache : LruCache<String, Bitmap>(1000) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.rowBytes * value.height
        }
    }

    companion object {
        private var instance: ConfigureImageLoader? = null
        /**
         * Double-checked creation; only the context of the first call is used, and only to place
         * the cache directory.
         */
        fun getInstance(context: Context): ConfigureImageLoader? {
            if (instance == null) {
                synchronized(ConfigureImageLoader::class.java) {
                    if (instance == null) {
                        instance = ConfigureImageLoader(context)
                    }
                }
            }
            return instance
        }
    }

    /**
     * Runs after the property initializers above, so threadFactory already exists.
     */
    init {
        cacheDir = File(context.filesDir, "configure_ui")
        executor = Executors.newCachedThreadPool(threadFactory)
        bitmapCache = BitmapCache()
    }
}
