/*
 * Collects a comma-separated device feature line and hands its encrypted form to a callback.
 * getPlFeats checks its inputs, then runs buildFeatures and encrypt through ThreadUtil.runOnPool.
 * buildFeatures joins four fields: the ro.dalvik.vm.native.bridge property, whether
 * /system/lib/libnb.so exists, the organization parsed from framework-res.apk by ApkTool, and the
 * files directory path.
 */
package com.daltavia.security.defence

import android.content.Context
import androidx.annotation.WorkerThread
import com.daltavia.security.api.SafeCipher
import com.daltavia.security.logger
import com.daltavia.security.utils.Shu
import com.daltavia.security.utils.ThreadUtil
import java.io.File

object PlDectTool {
    private val TAG = PlDectTool::class.java.simpleName

    @JvmStatic
    fun getPlFeats(context: Context?, callback: ((String?) -> Unit)?) {
        // Only a null context with a callback short-circuits, answering null on the caller's
        // thread. A null context with no callback still runs on the pool, and its directory field
        // becomes "null".
        if (context == null && callback != null) {
            callback.invoke(null)
            return
        }
        ThreadUtil.runOnPool {
            val features = buildFeatures(context)
            logger.verbose(TAG, "getPlFeats :: features = $features")
            val encrypt = encrypt(features)
            logger.verbose(TAG, "getPlFeats :: encrypt = $encrypt")
            callback?.invoke(encrypt)
        }
    }


    @WorkerThread
    private fun encrypt(plCode: String?): String {
        // Null features become an empty string before encryption.
        return SafeCipher.aesEncrypt(plCode ?: "")
    }

    private fun buildFeatures(context: Context?): String {
        val prelinkShell = Shu.exec("getprop ro.dalvik.vm.native.bridge")
        // Commas are stripped from each text field so the joined line keeps four fields. For
        // example, an empty property and a missing library give a line starting "-1,false,".
        val prelinkShellFormatted = prelinkShell.or("-1").replace(",", "")

        val prelinkLib = File("/system/lib/libnb.so").run {
            try {
                // Any exception from exists() counts as false.
                exists()
            } catch (exp: Exception) {
                return@run false
            }
        }

        val appInfo = ApkTool.parseAppInfo("/system/framework/framework-res.apk")
        val organization = (appInfo?.organization).or("unknown")
        val organizationFormatted = organization.replace(",", "")

        val featureCode = prelinkShellFormatted + "," + prelinkLib + "," + organizationFormatted + "," + ApkTool.getFilesDirPath(context).or("null").replace(",", "")

        return featureCode
    }

    /**
     * A null or blank receiver falls back to default, so "  " with default "-1" yields "-1".
     */
    private fun String?.or(default: String): String {
        return (this ?: default).run {
            if (isNullOrBlank()) default else this
        }
    }

}
