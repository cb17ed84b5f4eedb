/*
 * Reacts to install status broadcasts from PackageInstaller and logs each outcome. For the
 * pending-user-action status it launches the confirmation activity carried in the broadcast. If
 * that intent is absent, it builds an ACTION_INSTALL_PACKAGE intent from an apk_path extra through
 * FileProvider instead. Success and failure are only logged, and nothing is kept between
 * broadcasts.
 */
package com.daltavia.feature.update.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import androidx.core.content.FileProvider
import app.update.UpdateLogger.logger
import java.io.File

class InstallReceiver : BroadcastReceiver() {

    val logTag = InstallReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        logger.i("InstallReceiver", "onReceive :: intent = $intent")
        // Status -1 is PackageInstaller.STATUS_PENDING_USER_ACTION, and -1 is also the default
        // here, so a broadcast with no status extra takes the same branch.
        when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)) {
            -1 -> {
                // 启动安装界面
                val installIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed getParcelableExtra overload exists only from API 33; older
                    // releases need the deprecated untyped call.
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                }

                // The lambda parameter shadows the broadcast intent. FLAG_ACTIVITY_NEW_TASK is
                // needed because a receiver's Context is not an Activity.
                installIntent?.let { intent ->
                    // 添加FLAG_ACTIVITY_NEW_TASK标志
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                        logger.i(logTag, "onReceive :: start install : installIntent = $intent")
                    } catch (e: Exception) {
                        // A failed launch is logged and not retried, and the fallback below does
                        // not run in this case.
                        logger.e(logTag, "onReceive :: start install failed: ${e.message}")
                    }
                } ?: run {
                    logger.i(logTag, "onReceive :: start install : failed, installIntent is null")

                    // 备用方案：直接使用FileProvider构建安装意图
                    try {
                        // The fallback acts only when an apk_path string names an existing file;
                        // otherwise nothing beyond the log above happens.
                        val apkPath = intent.getStringExtra("apk_path")
                        if (apkPath != null) {
                            val file = File(apkPath)
                            if (file.exists()) {
                                // The authority must match a FileProvider whose paths cover the
                                // APK, or getUriForFile throws and the catch below logs it.
                                val uri = FileProvider.getUriForFile(
                                    context,
                                    "${context.packageName}.fileprovider",
                                    file
                                )

                                @SuppressLint("InlinedApi") val backupIntent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                                    data = uri
                                    // Assigning flags replaces any earlier ones, so the read grant
                                    // is added afterwards to let the installer open the content
                                    // URI.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                                context.startActivity(backupIntent)
                                logger.i(logTag, "onReceive :: start backup install")
                            }
                        }
                    } catch (e: Exception) {
                        logger.e(logTag, "onReceive :: backup install failed: ${e.message}")
                    }
                }
            }

            PackageInstaller.STATUS_SUCCESS -> {
                // 安装成功
                logger.i(logTag, "onReceive :: install success")

            }

            // EXTRA_STATUS_MESSAGE may be absent, in which case the log shows null.
            PackageInstaller.STATUS_FAILURE -> {
                // 安装失败
                val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                logger.i(logTag, "onReceive :: install fail $message")
            }

            else -> {
                // Any other status is logged by reading the same extra again.
                logger.i(
                    logTag,
                    "onReceive :: unknown status ${
                        intent.getIntExtra(
                            PackageInstaller.EXTRA_STATUS,
                            -1
                        )
                    }"
                )
            }
        }
    }
}
