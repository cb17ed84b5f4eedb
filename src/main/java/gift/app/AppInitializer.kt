/*
 * Keeps the application context in a weak reference and initializes Downloader. appContext stays
 * null until init runs.
 */
package gift.app

import android.app.Application
import android.content.Context
import download.Downloader
import feature.gift.GiftModule
import java.lang.ref.WeakReference

object AppInitializer {
    @JvmField
    val TAG = AppInitializer::class.java.simpleName
    @JvmField
    var appContext: WeakReference<Context>? = null
    fun init(context: Context) {
        GiftModule.getGiftModule().i(TAG, "initialize ::")
        // An Application is stored as is; any other Context is swapped for its application
        // context, so no Activity is retained.
        appContext = if (context is Application) {
            WeakReference(context)
        } else {
            WeakReference(context.applicationContext)
        }

        // 初始化
        Downloader.init(context.applicationContext as Application)
    }
}
