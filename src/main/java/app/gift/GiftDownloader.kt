/*
 * Sets up gift downloading and tunes it to the UI state. Which downloader is used is picked once
 * from the active config when the object is first used. init configures the shared download task
 * factory with a progress reporter and 15-second connect and read timeouts. Its subscription then
 * sizes the thread count, applies a speed cap when AppContext is initialized, and cancels
 * unfinished downloads. mCpuCores is read on the main thread during init, or later by
 * updateThreadCount if it is still zero. All thread changes pass through setThreadCount, which
 * tells the downloader before FileUtils.
 */
package app.gift

import android.annotation.SuppressLint
import android.app.Application
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.gift.request.GiftRequester
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import com.cydanix.feature.config.bean.AppConfiguration
import app.download.DownloadTaskFactory
import app.download.HttpConfig
import feature.gift.GiftModule
import fenraria.FenraRiaDownloader
import fileutils.FileUtils
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import io.reactivex.Observable
import progress.DownloadProgressReporter

object GiftDownloader {
    val instance: GiftDownloader get() = this


    private val giftRequester = GiftRequester()

    /**
     * FenraRiaDownloader2 is used only when the flag is explicitly false. A missing config, list
     * or flag falls through to FenraRiaDownloader.
     */
    private val downloader =
        if (ConfigManager.getActiveConfigPref().get()?.tt_enable_list?.enableUseOkGiftDownload == false) {
            FenraRiaDownloader2(
                giftRequester
            )
        } else {
            FenraRiaDownloader(
                giftRequester
            )
        }

    /**
     * Zero means the core count has not been read yet, and updateThreadCount reads it on demand.
     */
    private var mCpuCores = 0
    private val MAX_THREAD_COUNT = 5
    /**
     * Share of CPU cores used while the UI is visible. For example, 8 cores gives ceil(2.4) = 3
     * threads.
     */
    private val FACTOR = 0.3f

    val downloaderInstance
        get() = downloader

    @SuppressLint("CheckResult")
    fun init(application: Application) {

        DownloadTaskFactory.create(application)
            .setReporter {
                DownloadProgressReporter()
            }.setClient(HttpConfig.Client(
                HttpConfig.Builder()
                    .connectTimeout(15000)
                    .readTimeout(15000)
            ))


        // A single item is emitted, so the subscribe block runs exactly once.
        Observable.just("")
            .timeout(15, TimeUnit.SECONDS)
            .subscribe {
                updateThreadCount(AppContext.isInitialized)
                if (AppContext.isInitialized) {
                    // 限制下载百分比
                    startDownloadLimit()
                }
                // 初始化的时候取消之前未完成的下载
                downloader.cancelAll()
            }

        MainDispatcher.runOnMain {

            mCpuCores = FileUtils.getInstance().cpuCount()

            // The default of true marks the first run. Writing false right after enabling the
            // thread limit keeps it from being enabled again on later inits.
            if (KvStoreManager.getNotClearStore().getBoolean("is_first_install", true)) {
                FileUtils.setThreadLimitEnabled(true)
                KvStoreManager.getNotClearStore().putBoolean("is_first_install", false)
            }
        }
    }

    // 关闭下载限速和线程数限制
    fun resetDownloadLimit() {
        FileUtils.setDownloadLimitEnabled(false)
        FileUtils.setThreadLimitEnabled(false)
    }

    // 限制下载百分比
    fun startDownloadLimit(percent: Float = 0.5f) {

        // A null config or null switch counts as off, so no limit is applied.
        val speedSwitch =
            ConfigManager.getActiveConfigPref()
                .get()?.tt_gift_download_config?.speed_switch == true
        if (speedSwitch) {
            GiftModule.giftModule.d("FenraRiaDownloadManager", "startDownloadLimit percent：$percent")
            FileUtils.setDownloadLimitEnabled(true)
            FileUtils.setSpeedLimit(percent)
        }
    }

    // 根据UI状态控制下载线程数量
    fun updateThreadCount(visible: Boolean) {

        val threadSwitch =
            ConfigManager.getActiveConfigPref()
                .get()?.tt_gift_download_config?.thread_switch == true
        // With the switch off, the current thread count is left unchanged.
        if (!threadSwitch) return

        if (mCpuCores == 0) {
            mCpuCores = FileUtils.getInstance().cpuCount()
        }

        GiftModule.giftModule.d(
            "FenraRiaDownloadManager",
            "mCpuCores $mCpuCores  visible:$visible"
        )


        // Visible gives ceil(cores × 0.3), so 4 cores gives 2 threads. Hidden always gives 5.
        if (visible) {
            setThreadCount(ceil(mCpuCores * FACTOR).toInt())
        } else {
            setThreadCount(MAX_THREAD_COUNT)
        }
    }


    // 设置下载线程数
    private fun setThreadCount(count: Int) {
        // The downloader gets the new count before FileUtils applies it.
        downloader.cancelDownload(count)
        FileUtils.setThreadCount(count)
    }
}
