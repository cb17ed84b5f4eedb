package storage

import android.content.Context

/**
 * File storage setup: keeps the application context that file paths are resolved against.
 */
object FileUtils {

    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
