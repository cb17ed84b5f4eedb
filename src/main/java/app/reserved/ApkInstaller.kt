/*
 * Installs a downloaded APK, choosing by platform version among three routes: a PackageInstaller
 * session, an install-package activity given a FileProvider content URI, or a view intent with a
 * plain file URI. It can also ask for the install-packages permission. install checks its inputs
 * and dispatches, and installApi29 retries through installApi24 on any exception. Every content
 * URI uses a FileProvider whose authority is the application id followed by ".fileprovider".
 * Failures are logged and never rethrown to callers.
 */
package app.reserved

import android.Manifest
import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import app.coroutine2.Globals.AppContext
import app.update.UpdateLogger
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.feature.update.receiver.InstallReceiver
import java.io.File
import app.permission2.PermissionManager

object ApkInstaller {

    private val TAG = this::class.java.simpleName

    /**
     * Install dispatcher.
     * - API >= 29 (unless [DeviceUtil.isFirstDelegate]): [installApi29]
     * - API >= 24: [installApi24]
     * - Older: [installApi18]
     */
    @JvmStatic
    fun install(context: Context?, applicationId: String?, file: File?) {
        UpdateLogger.logger.i(TAG, "install()")
        // Missing input is only logged and the method returns, so the caller gets no sign that
        // nothing was installed.
        if (context == null || applicationId == null || file == null) {
            UpdateLogger.logger.e(
                TAG,
                "install :: illegal parameters : context = ${context == null}, applicationId = $applicationId, file = ${file?.absolutePath}"
            )
            return
        }

        try {
            val sdkInt = Build.VERSION.SDK_INT
            // For example, on API 30 with DeviceUtil.isFirstDelegate true this test fails, and the
            // API 24 intent path runs instead of the session install.
            if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtil.isFirstDelegate) {
                installApi29(context, applicationId, file)
            } else if (sdkInt >= Build.VERSION_CODES.N) {
                installApi24(context, applicationId, file)
            } else {
                installApi18(context, file)
            }
        } catch (e: Exception) {
            // Any exception from the chosen branch ends here and is logged, for example
            // getUriForFile rejecting a file outside the provider's configured paths.
            UpdateLogger.logger.d(
                TAG,
                "install :: install failed :: ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Install for Android 10+.
     * - API 33+: starts the system install activity with the content URI
     * - Otherwise (or if that fails): writes the APK into a PackageInstaller session
     * - Any exception falls back to [installApi24]
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun installApi29(context: Context, applicationId: String, file: File) {
        val tag = TAG
        try {
            // This return happens inside the try without an exception, so a missing or unreadable
            // file skips the installApi24 fallback as well.
            if (!file.exists() || !file.canRead()) {
                UpdateLogger.logger.e(tag, "installApi29 :: file does not exist or cannot be read: ${file.absolutePath}")
                return
            }

            // If no FileProvider is declared under this authority, getUriForFile throws and the
            // outer catch starts the fallback, which calls the same method again.
            val apkUri = FileProvider.getUriForFile(
                context,
                "${applicationId}.fileprovider",
                file
            )
            UpdateLogger.logger.d(tag, "installApi29 :: apkUri = $apkUri")

            // For API 33+, try the system install activity first
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    // flags is assigned first and the read grant added after it, so the intent
                    // carries both the new-task flag and permission for the installer to read the
                    // content URI.
                    val fallbackIntent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                        data = apkUri
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // If startActivity throws, the method does not return and goes on to the
                    // session install below.
                    context.startActivity(fallbackIntent)
                    UpdateLogger.logger.i(tag, "installApi29 :: started direct install activity")
                    return
                } catch (e: Exception) {
                    UpdateLogger.logger.e(tag, "installApi29 :: direct install failed: ${e.message}")
                    // Continue to the session install below
                }
            }

            // Session install: read the APK through the content URI
            val inputStream = context.contentResolver.openInputStream(apkUri)
            // If openInputStream yields null, the whole session block is skipped without an error
            // log.
            inputStream?.use {
                // APK length from DocumentFile, -1 if unavailable
                val df = DocumentFile.fromSingleUri(context, apkUri)
                // A length of -1 tells openWrite that the size is not known in advance.
                val apkLength = df?.length() ?: -1L
                UpdateLogger.logger.d(tag, "installApi29 :: apk length = $apkLength")

                val installer = context.packageManager.packageInstaller
                val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On API 31 and up, this asks the platform to let the update go ahead without
                    // a user prompt where it allows that.
                    params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
                }
                val sessionId = installer.createSession(params)
                UpdateLogger.logger.d(tag, "installApi29 :: created session id = $sessionId")
                // Once the session is open, any failure while writing or committing abandons it
                // before rethrowing to the outer fallback, so no half-written session is left
                // open.
                val session = installer.openSession(sessionId)
                try {

                // The stream is named after the application id and written from offset 0. fsync
                // flushes the copied bytes to the session before the stream closes.
                session.openWrite(applicationId, 0, apkLength).use { outSession ->
                    inputStream.copyTo(outSession)
                    session.fsync(outSession)
                }

                // Set up status receiver to handle callback
                val intent = Intent(context, InstallReceiver::class.java).apply {
                    putExtra("package_name", applicationId)
                    putExtra("apk_path", file.absolutePath)
                    putExtra("session_id", sessionId)
                }

                // The fixed request code together with FLAG_UPDATE_CURRENT reuses one
                // PendingIntent and replaces its extras on each install. On API 31 and up
                // FLAG_MUTABLE is needed so the installer can add its status extras.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    3439,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
                )

                // commit hands the session to the system, which reports the outcome later through
                // the broadcast. The "posted" log therefore means only that the session was
                // submitted.
                session.commit(pendingIntent.intentSender)
                session.close()
                } catch (e: Exception) {
                    session.abandon()
                    throw e
                }
                UpdateLogger.logger.i(tag, "installApi29 :: posted")
            }
        } catch (e: Exception) {
            // The fallback runs inside its own try, so a second failure is logged as well and
            // never escapes this method.
            UpdateLogger.logger.e(tag, "installApi29 :: exception: ${e.message}")
            e.printStackTrace()
            // Fallback to FileProvider method
            try {
                UpdateLogger.logger.i(tag, "installApi29 :: falling back to installApi24")
                installApi24(context, applicationId, file)
            } catch (fallbackException: Exception) {
                UpdateLogger.logger.e(tag, "fallback install failed: ${fallbackException.message}")
                fallbackException.printStackTrace()
            }
        }
    }

    /**
     * Install using a FileProvider content URI
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun installApi24(context: Context, applicationId: String, file: File) {
        UpdateLogger.logger.i(TAG, "installApi24()")
        val apkUri = FileProvider.getUriForFile(
            context,
            "${applicationId}.fileprovider",
            file
        )
        // The read grant lets the installer open the content URI, and the new-task flag is needed
        // because the context may not be an activity.
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
            data = apkUri
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Legacy install (Android <7)
     */
    private fun installApi18(context: Context, file: File) {
        UpdateLogger.logger.i(TAG, "installApi18()")
        // The raw file URI suits only pre-24 devices, where handing file URIs to other apps is
        // still allowed.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    /**
     * Request install packages permission (API 26+)
     */
    @JvmStatic
    fun requestInstallPermission() {
        // Below API 26 nothing is requested. From 26 on, a request goes out only when the
        // permission is not yet granted, and the outcome is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(
                    AppContext.applicationContext,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionManager.instance.requestPermission(
                    AppContext.applicationContext,
                    arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                ) {
                    setGrantedCallback {
                        UpdateLogger.logger.i(TAG, "requestInstallPermission :: permission granted")
                    }
                    setDeniedCallback {
                        UpdateLogger.logger.e(TAG, "requestInstallPermission :: permission denied")
                    }
                }
            }
        }
    }
}
