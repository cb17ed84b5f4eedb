package app.cache.error

import app.coroutine2.Globals.AppContext
import app.log4.Logger
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.util.JsonUtils
import com.daltavia.feature.webview.local.SyteTiaConfigBean
import java.io.File

/**
 * The H5 package unpacked on disk: its config is kept as JSON in the not-clear store and its
 * files under <filesDir>/syte_tia/<version>.
 */
object SyteTiaDownloader {
    private const val KEY_LOCAL_CONFIG = "syte_tia_local_config"

    private val logger: Logger = Logger2.createLogger("feature:webview")

    fun getLogger(): Logger? = logger

    /**
     * Null when no package has been unpacked or the stored JSON can't be read.
     */
    fun getLocalConfig(): SyteTiaConfigBean? {
        val json = KvStoreManager.notClearStore.getString(KEY_LOCAL_CONFIG)
        if (json.isNullOrEmpty()) return null
        return JsonUtils.fromJson(json, SyteTiaConfigBean::class.java)
    }

    fun getDistDir(config: SyteTiaConfigBean): File =
        File(File(AppContext.getContext()?.filesDir, "syte_tia"), config.version.toString())
}
