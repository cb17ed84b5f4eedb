/*
 * Asks an UpdateChecker whether a newer build exists. If one does, it tracks an exposure event,
 * may replace the download URL with a channel-specific 64-bit market URL taken from the active app
 * configuration, reports the final URL and posts an update dialog. The mutable Config must be set
 * through configure or setConfig before checkUpdate, because its apiKey, channel and support64
 * fields feed both the check request and the market-URL lookup. When no update is needed, the APK
 * download directory under the app's external files dir is deleted. getApkFile picks where a
 * download is written and falls back to shared storage only when write permission is granted.
 */
package app.update

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.update2.UpdateChecker
import app.update2.UpdateCheckerImpl
import app.update.UpdateLogger.logger as LOGGER
import com.fennevik.R
import app.config6.ConfigManager
import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.reserved.DownloadPaths
import app.scene2.SceneType
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.tracking3.PopupExposeEvent
import app.util.getVersionName
import apm.sdk.ApmSdk as StatisticsReporter
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.feature.update.AppUpdateDialog
import com.daltavia.feature.update.bean.AppVersions
import java.io.File

/**
 * 更新管理 - 入口
 */
object AppUpdateManager {

    private val TAG: String = AppUpdateManager::class.java.simpleName

    val REQUEST_CODE = 65285

    private const val APK_DIR = "apks"
    private const val APK_FILE_NAME = "update.apk"

    /**
     * Shared settings read on every check; the setter is private, so outside code replaces them
     * only through setConfig or edits them in place through configure.
     */
    var config = Config()
        private set
    private val updateChecker: UpdateChecker = UpdateCheckerImpl()

    /**
     * 配置
     */
    fun configure(init: Config.() -> Unit) {
        // The lambda runs on the existing instance, so fields it leaves untouched keep their
        // earlier values.
        config.init()
        setConfig(config)
    }

    /**
     * 初始化需要的参数
     */
    @JvmStatic
    fun setConfig(config: Config) {
        LOGGER.i(TAG, "initialize :: config = $config")
        AppUpdateManager.config = config
    }

    /** 检查更新 */
    @JvmStatic
    fun checkUpdate(
        context: Context?,
        scene: SceneType,
        isUserActive: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // A missing context still invokes the callback, so a caller waiting on the check is
        // released.
        if (context == null) {
            LOGGER.e(TAG, "checkUpdate :: failed")
            callback?.invoke()
            return
        }

        val version = context.getVersionName().orEmpty()
        // The ABI sent to the server follows config.support64, not the device; for example,
        // support64 = false sends arm32.
        val abi = if (config.support64) "arm64" else "arm32"
        LOGGER.i(
            TAG,
            "checkUpdate :: version = $version, apiKey = ${config.apiKey}, channel = ${config.channel}" +
                    ", isUserActive = $isUserActive"
        )
        updateChecker.checkUpdate(
            versionNum = version,
            apiKey = config.apiKey,
            channelKey = config.channel,
            isUserActive = isUserActive,
            abi = abi
        ) { isNeedUpdate: Boolean, message: String?, appVersion: AppVersions? ->
            if (isNeedUpdate) {
                // A positive answer without version data cannot drive a dialog, so it shows a
                // toast for manual checks only and then invokes the callback.
                if (appVersion != null) {
                    // 更新
                    ServiceLocator.get(MomentTracker::class.java)?.track(
                        PopupExposeEvent()
                            .setTitle(if (isUserActive) "install_page" else "")
                            .setPopupType("upgrade_notification")
                    )
                    // A non-empty market URL overrides the server-provided appVersion.url, while
                    // null or empty keeps it unchanged.
                    findMarketUrl64(
                        version = version,
                        channel = config.channel
                    ).apply {
                        LOGGER.i(TAG, "get64UrlOrNullFromSetting::url64 = $this")
                        if (!this.isNullOrEmpty()) {
                            appVersion.url = this
                        }
                    }
                    // Reported after the possible override, so real_url matches the URL handed to
                    // the dialog.
                    StatisticsReporter.getTracker().track("/cydanix/update_dialog_show") {
                        put("support64", "${config.support64}")
                        put("real_url", "${appVersion.url.orEmpty()}")
                    }
                    // The callback is passed on to the dialog instead of being invoked here.
                    showUpdateDialog(appVersion, scene, isUserActive, callback)
                } else {
                    if (scene == SceneType.MANUAL) {
                        ToastUtils.showResToast(R.string.update_info_unavailable)
                    }
                    callback?.invoke()
                }
            } else {
                // Up-to-date results show feedback only for manual checks and prefer the server's
                // message over the built-in string.
                if (scene == SceneType.MANUAL) {
                    // 最新版本
                    if (!message.isNullOrBlank())
                        ToastUtils.showToast(message)
                    else
                        ToastUtils.showResToast(R.string.youi_latest_version)
                }
                callback?.invoke()
                // Once the installed build is current, any APK left in the download directory is
                // removed.
                clearApkFiles2()
            }
        }
    }

    fun showUpdateDialog(
        appVersion: AppVersions,
        scene: SceneType,
        isUserActive: Boolean,
        callback: (() -> Unit)?
    ) {
        // The dialog is built and shown later through MainDispatcher, not inside the checker's
        // callback.
        MainDispatcher.postDelayed {
            NavManager.showDialog(
                AppUpdateDialog(appVersion, scene, isUserActive, callback)
            )
        }
    }

    /**
     * 查找市场更新对应的url64地址
     */
    private fun findMarketUrl64(version: String?, channel: String): String? {
        // Without 64-bit support, no market override is looked up at all.
        if (!config.support64) {
            return null
        }
        val appConfig = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        val pkgName = AppContext.getApplicationContext().packageName
        // Each listed package name reads its own market block, and any other package uses the
        // generic market_update_cfg.
        val marketUpdateConfig = when (pkgName) {
            ServerConfig.packageNames.tianu -> {
                appConfig?.market_update_cfg_tianu
            }
            ServerConfig.packageNames.foru -> {
                appConfig?.market_update_cfg_foru
            }
            ServerConfig.packageNames.jihui -> {
                appConfig?.market_update_cfg_jihui
            }
            ServerConfig.packageNames.maida -> {
                appConfig?.market_update_cfg_maida
            }
            else -> {
                appConfig?.market_update_cfg
            }
        }
        val settings = marketUpdateConfig?.channel_update_settings
        // Channel keys are matched in lower case; for example, channel "Store" looks up the key
        // "store".
        val marketUpdateSetting = settings?.get(channel.lowercase())

        // A missing entry or one whose switch is off disables the override.
        if (marketUpdateSetting == null || marketUpdateSetting.switch.not()) {
            return null
        }

        // Versions are compared as integers after the dots are stripped: a setting of "2.3.1"
        // becomes 231 and a current "2.3.0" becomes 230, so the override applies. A value that
        // cannot be parsed counts as 0.
        val settingVersion = marketUpdateSetting.version?.replace(".", "")?.toIntOrNull() ?: 0
        val currentVersion = version?.replace(".", "")?.toIntOrNull() ?: 0

        // A URL comes back only when the configured version is strictly higher, so equal versions
        // give null.
        return if (settingVersion > currentVersion && marketUpdateSetting != null) {
            marketUpdateSetting.url64
        } else {
            null
        }
    }

    // APK 存储

    /**
     * 获取File
     */
    fun getApkFile(url: String?): File? = getApkDir().apply {
        // Prepares the apks directory: a plain file sitting at that path is deleted so the
        // directory can be created. Failures are only logged, and the directory is still passed
        // on.
        try {
            if (this != null && exists() && isDirectory.not()) {
                delete()
            }
            if (this != null && exists().not()) {
                mkdir()
            }
        } catch (e: Exception) {
            LOGGER.e(TAG, "getApkFile :: unable to create download directory, exp = ${e.message}")
            e.printStackTrace()
        }
    }?.run {
        // A null or blank url falls back to the fixed name update.apk; otherwise DownloadPaths
        // derives the name from the url.
        val fileName = if (url.isNullOrBlank()) APK_FILE_NAME else DownloadPaths.buildApkFileName(url)
        val file = File(this, fileName)
        LOGGER.infoWithUpload(TAG, "getApkDir :: using getExternalFilesDir save apk : path = ${file.absolutePath}", true)
        file
    } ?: run {
        // Reached only when getApkDir returned null. The shared-storage fallback needs both a url
        // and WRITE_EXTERNAL_STORAGE; otherwise the result is null.
        if (url != null) {
            if (ContextCompat.checkSelfPermission(
                    AppContext.getApplicationContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val dirFile = DownloadPaths.getApkFile(
                    context = AppContext.getApplicationContext(),
                    applicationId = AppContext.getApplicationContext().packageName,
                    downloadUrl = url
                )
                LOGGER.infoWithUpload(TAG, "getApkDir :: using sdcard save apk : path = ${dirFile?.absolutePath}", true)
                dirFile
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * 获取 Apk 文件存储目录
     */
    private fun getApkDir(): File? = try {
        // Any exception while resolving the external files directory yields null, which sends
        // getApkFile to its shared-storage path.
        File(AppContext.getApplicationContext().getExternalFilesDir(null), APK_DIR).apply {
            LOGGER.i(TAG, "getApkDir :: using getExternalFilesDir save apk :: $absolutePath")
            }
    } catch (e:Exception) {
        LOGGER.errorWithUpload(TAG, "getApkDir :: getExternalFilesDir for apk failed, exp = ${e.message}", true)
        e.printStackTrace()
        null
    }

    /**
     * 清理Apk 文件
     */
    private fun clearApkFiles2() {
        LOGGER.infoWithUpload(TAG, "clearApkFiles()", true)
        try {
            // 下载的文件保存在应用文件夹
            val file = getApkDir()
            if (file != null && file.exists()) {
                // deleteRecursively removes the apks directory itself along with its contents, and
                // getApkFile creates it again for the next download.
                val result = file.deleteRecursively()
                LOGGER.v(TAG, "clearApkFiles :: deleting directory : result = $result")
            } else {
                LOGGER.v(TAG, "clearApkFiles :: download history not found, skipped delete")
            }
        } catch (e: Exception) {
            LOGGER.errorWithUpload(TAG, "clearApkFiles :: exp = ${e.message}", true)
            e.printStackTrace()
        }
    }

    /**
     * The defaults are empty strings and false, so a check before configuration sends an empty
     * apiKey and channel and the arm32 ABI.
     */
    data class Config(
        var apiKey: String = "",
        var channel: String = "",
        var support64: Boolean = false
    )
}
