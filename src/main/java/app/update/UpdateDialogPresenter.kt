/*
 * Drives the app-update dialog. bindView fills an UpdateView from an AppVersions record,
 * downloadApk starts a background APK download and closes the dialog, and dismiss only closes it.
 * Each user step and each download outcome is reported through UpdateTracker, and the force flag
 * is always derived as status != 0. The download runs through a DownloadQueue whose anonymous
 * listener posts progress notifications and, once the file exists, hands it to ApkInstaller.
 * apkFile and downloadStartTime are written when the download begins and read later by the
 * listener callbacks to build the install report and its elapsed time.
 */
package app.update

import android.os.SystemClock
import app.coroutine2.Globals
import com.fennevik.R
import app.util.AppInfo
import app.download.DownloadListener
import app.download.DownloadQueue
import app.download.DownloadTask
import app.download.DownloadTaskFactory
import app.notification.NotificationChannelType
import app.notification.NotificationInfo
import app.notification.NotificationUtils
import app.reserved.ApkInstaller
import app.scene2.ActionType
import app.scene2.SceneType
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.daltavia.feature.update.bean.AppVersions
import java.io.File

class UpdateDialogPresenter(
    private val view: UpdateView,
    private val appVersion: AppVersions,
    private val scene: SceneType
) : UpdatePresenter {

    /**
     * Manual closing is allowed when the dialog comes from the manual scene or when status is 0,
     * the case the tracking calls report as not forced; otherwise the view is told to refuse a
     * manual close.
     */
    private val allowManualClose = scene == SceneType.MANUAL || appVersion.status == 0

    private val TAG = UpdateDialogPresenter::class.java.simpleName
    /**
     * Written by downloadApkInternal; stays null until a download has been started.
     */
    private var apkFile: File? = null
    /**
     * Elapsed-realtime milliseconds at download start; the callbacks subtract it from the current
     * clock to report whole seconds.
     */
    private var downloadStartTime = 0L

    override fun bindView() {
        UpdateTracker.trackUpdateExpose(scene, appVersion.version_num, appVersion.status != 0)

        view.setAllowManualClose(allowManualClose)

        // Each text falls back to a fixed string when the server value is nullish, and the ?: ""
        // satisfies the setters' non-null parameter type.
        val title = if (appVersion.name.isNullish) "抢先体验新功能" else appVersion.name
        view.setTitle(title ?: "")

        // The fallback subtitle embeds the computed app name and version_num.
        val subTitle =
            if (appVersion.title.isNullish) "${Globals.AppContext.computeAppName()}APP V${appVersion.version_num}新特性：" else appVersion.title
        view.setSubTitle(subTitle ?: "")

        val desc = if (appVersion.desc.isNullish) "暂无更多信息" else appVersion.desc
        view.setDesc(desc ?: "")
    }

    override fun downloadApk() {
        val url = appVersion.url
        val logger = UpdateLogger.getLogger()
        logger.i(TAG, "downloadApk :: url = $url")
        // The download action is tracked before the URL check, so a tap is recorded even when the
        // URL is null or blank.
        UpdateTracker.trackUpdateAction(
            ActionType.DOWNLOAD,
            appVersion.version_num,
            appVersion.status != 0
        )
        // For a missing or blank URL only a failure toast is shown, and the dialog stays open.
        if (url == null || url.isBlank()) {
            logger.infoWithUpload(TAG, "downloadApk :: url is null", true)
            Globals.ToastUtils.showResToast(R.string.update_download_failed)
            return
        }

        // The download is posted to the main dispatcher, so it begins after this method returns.
        // The install permission is requested and the dialog is closed right away, and the
        // download carries on without the view.
        MainDispatcher.post { downloadApkInternal(url) }

        ApkInstaller.requestInstallPermission()
        view.close()
    }

    private fun downloadApkInternal(url: String) {
        val logger = UpdateLogger.getLogger()
        logger.i(TAG, "downloadApkInternal :: url = $url")

        apkFile = AppUpdateManager.getApkFile(url)
        downloadStartTime = SystemClock.elapsedRealtime()

        // When the subscribe channel is disabled, a toast says the download continues in the
        // background; the progress notifications go to the update channel instead.
        if (!NotificationUtils.isChannelEnabled(NotificationChannelType.SUBSCRIBE_CHANNEL.id)) {
            Globals.ToastUtils.showToast("新版本正在后台下载中")
        }

        val file = apkFile
        // If getApkFile yields no file, the failure is reported with path "empty" and duration 0,
        // and nothing is queued.
        if (file == null) {
            logger.infoWithUpload(TAG, "downloadApkInternal :: url is null", true)
            Globals.ToastUtils.showResToast(R.string.update_download_failed)
            UpdateTracker.trackUpdateInstall(
                "error: url is null",
                "empty",
                0,
                appVersion.version_num,
                appVersion.status != 0
            )
            return
        }
        val listener = object : DownloadListener() {

            override fun onPending(task: DownloadTask?, current: Int, total: Int) {}

            override fun onProgress(task: DownloadTask?, progress: Int, total: Int) {
                // Percent is truncated toward zero; for example, 37 of 200 gives 18.5 and then 18.
                val percent = (progress.toFloat() / total * 100).toInt()
                UpdateLogger.getLogger().verboseWithUpload(
                    "APK",
                    "upgrade downloading :: progress $progress/$total(${percent}%)",
                    true
                )
                // Only multiples of 5, including 0, post a notification. Several callbacks that
                // truncate to the same percent each send it again under the same request code.
                if (percent % 5 == 0) {
                    val notifyInfo = NotificationInfo(
                        title = "${
                            AppInfo.getAppName(
                                Globals.AppContext.applicationContext
                            )
                        }下载中",
                        content = "当前进度${percent}%",
                        channel = NotificationChannelType.UPDATE_CHANNEL
                    )
                    NotificationUtils.sendNotification(
                        AppUpdateManager.REQUEST_CODE,
                        notifyInfo
                    )
                }
            }

            override fun onPaused(task: DownloadTask?, current: Int, total: Int) {}

            override fun onWarn(task: DownloadTask?) {}

            override fun onCompleted(task: DownloadTask?) {
                UpdateLogger.getLogger()
                    .infoWithUpload("APK", "update :: download : complete", true)

                // The progress notification uses REQUEST_CODE, so it is cancelled both here and in
                // onError.
                NotificationUtils.cancelNotification2(AppUpdateManager.REQUEST_CODE)
                // A completion callback is not enough on its own; the target file must exist
                // before the install starts.
                if (file.exists()) {
                    UpdateLogger.getLogger()
                        .infoWithUpload("APK", "update :: install :: call system install", true)

                    // The success report and the install run later through postDelayed rather than
                    // inside the callback.
                    MainDispatcher.postDelayed {
                        UpdateTracker.trackUpdateInstall(
                            "success",
                            file.absolutePath,
                            ((SystemClock.elapsedRealtime() - downloadStartTime) / 1000).toInt(),
                            appVersion.version_num,
                            appVersion.status != 0
                        )
                        ApkInstaller.install(
                            Globals.AppContext.applicationContext,
                            Globals.AppContext.applicationContext.packageName,
                            apkFile
                        )
                    }
                } else {
                    UpdateLogger.getLogger().errorWithUpload(
                        "APK",
                        "update :: download : failed, can't find downloaded file",
                        true
                    )
                    Globals.ToastUtils.showResToast(R.string.update_download_failed)
                    UpdateTracker.trackUpdateInstall(
                        "error: download file not found",
                        file.absolutePath,
                        ((SystemClock.elapsedRealtime() - downloadStartTime) / 1000).toInt(),
                        appVersion.version_num,
                        appVersion.status != 0
                    )
                }
            }

            override fun onError(task: DownloadTask?, e: Throwable?) {
                UpdateLogger.getLogger().infoWithUpload(
                    "APK",
                    "update :: download failed, exp = ${e?.message}",
                    true
                )
                NotificationUtils.cancelNotification2(AppUpdateManager.REQUEST_CODE)
                Globals.ToastUtils.showResToast(R.string.update_download_failed)
                // Messages longer than 50 characters are cut to their first 50, and a missing
                // exception or message becomes "unknown".
                val errorInfo = e?.message?.let { if (it.length > 50) it.substring(0, 50) else it } ?: "unknown"
                UpdateTracker.trackUpdateInstall(
                    "error: download error $errorInfo",
                    file.absolutePath,
                    ((SystemClock.elapsedRealtime() - downloadStartTime) / 1000).toInt(),
                    appVersion.version_num,
                    appVersion.status != 0
                )
            }
        }
        // A single-task queue writes the download to the chosen file's absolute path and starts at
        // once.
        DownloadQueue(listener)
            .setTasks(listOf(DownloadTaskFactory.getInstance().create(url).setPath(file.absolutePath, false)))
            .start()
    }

    /**
     * Unlike the close in downloadApk, closing here is tracked as a CLOSE action.
     */
    override fun dismiss() {
        UpdateTracker.trackUpdateAction(
            ActionType.CLOSE,
            appVersion.version_num,
            appVersion.status != 0
        )
        view.close()
    }
}
