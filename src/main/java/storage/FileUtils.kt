package storage

import android.content.Context

/**
 * File storage setup: keeps the application context that file paths are resolved against.
 */
object FileUtils {

    /** The storage permissions that saving files (such as collected GIFs) needs. */
    @JvmField
    val PERMISSIONS = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
