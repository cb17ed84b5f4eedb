/*
 * Watches the media store's external images while registered and reports newly added screenshots.
 * register records the current time in seconds and installs a content observer that runs on the
 * main thread. On each change, findNewScreenShot asks for the newest image added since that time
 * and keeps it only if its path looks like a screenshot. A set of paths already reported drops
 * repeats, since one image can raise several changes. unregister removes the observer, after which
 * register can install a new one.
 */
package lib.aifriend.core.base.media

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the media store for new screenshots while registered and hands each one's file path to
 * the callback (a new image whose path names a screenshot folder or file).
 */
class ScreenShotListener {

    interface Callback {
        fun onScreenShot(imagePath: String?)
    }

    private var callback: Callback? = null

    private var observer: ContentObserver? = null

    /**
     * Seconds since the epoch, the same unit as DATE_ADDED, so images added before register never
     * match the query.
     */
    private var registeredAt = 0L

    /**
     * Never cleared, so each path is reported at most once for the life of this object, even
     * across unregister and register.
     */
    private val reportedPaths = HashSet<String>()

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun register(context: Context) {
        if (observer != null) return
        registeredAt = System.currentTimeMillis() / 1000
        val resolver = context.applicationContext.contentResolver
        val obs = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                findNewScreenShot(context)?.let { if (reportedPaths.add(it)) callback?.onScreenShot(it) }
            }
        }
        observer = obs
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, obs)
    }

    fun unregister(context: Context) {
        observer?.let { context.applicationContext.contentResolver.unregisterContentObserver(it) }
        observer = null
    }

    private fun findNewScreenShot(context: Context): String? {
        return try {
            context.applicationContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED),
                MediaStore.Images.Media.DATE_ADDED + ">=?",
                arrayOf(registeredAt.toString()),
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                // Only the single newest row is checked; a null path, no row or any query
                // exception all give null and no report.
                val path = cursor.getString(0) ?: return null
                if (path.contains("screenshot", ignoreCase = true) || path.contains("截屏") || path.contains("截图")) path else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
