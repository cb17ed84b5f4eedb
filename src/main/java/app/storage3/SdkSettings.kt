package app.storage3

import android.content.Context
import app.logger.PlayLinkLogger
import com.telnolio.playlink.download.DownloadManager
import com.telnolio.playlink.logger.PlayLinkLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The PlayLink SDK's settings (in no file of the first commit; written from its callers): one
 * instance per process, made by init(context, isTestEnv), holding the SDK's logger, storage,
 * download manager and coroutine scope.
 */
class SdkSettings private constructor(context: Context, private val testEnv: Boolean) {

    val platformContext: Context = context.applicationContext

    val logger: PlayLinkLogger =
        PlayLinkLogger(platformContext, if (testEnv) PlayLinkLogLevel.DEBUG else PlayLinkLogLevel.INFO)

    /** The SDK's work runs here; a failing job does not cancel the others. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal val storageManager: StorageManager by lazy { StorageManager(platformContext, logger) }

    val downloadManager: DownloadManager by lazy {
        DownloadManager(platformContext, storageManager, logger, scope)
    }

    val isTest: Boolean get() = testEnv

    fun isTestEnv(): Boolean = testEnv

    /** WebView debugging follows the test environment. */
    fun isDebugEnabled(): Boolean = testEnv

    companion object {
        @Volatile
        private var current: SdkSettings? = null

        /** The first call wins; later calls keep the settings made first. */
        @JvmStatic
        fun init(context: Context, isTestEnv: Boolean): SdkSettings =
            current ?: synchronized(this) {
                current ?: SdkSettings(context, isTestEnv).also { current = it }
            }

        /** Null until init. */
        @JvmStatic
        val settings: SdkSettings? get() = current

        @JvmStatic
        fun getInstance(): SdkSettings =
            current ?: throw IllegalStateException("PlayLinkSDK not initialized. Call init() first.")
    }
}
