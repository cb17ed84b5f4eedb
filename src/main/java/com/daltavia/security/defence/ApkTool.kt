/*
 * Opens an APK as a zip to find its first META-INF .RSA entry, then uses the parser object built
 * by b to read that entry's bytes and some metadata into an AppMetaBean. parseAppInfo is the
 * public entry point and delegates to getAppInfo2, which calls findRsaFile2. Any failure yields
 * null instead of an exception.
 */
package com.daltavia.security.defence

import android.content.Context
import com.daltavia.security.AppMetaBean
import com.daltavia.security.logger
import com.daltavia.security.utils.Ksu
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.zip.ZipFile
import l.a.a.a.b

object ApkTool {
    private val TAG = ApkTool::class.java.simpleName

    /**
     * Set once when ApkTool is first initialised and never reset, so every cost log measures time
     * since then, not since the current call.
     */
    private var t1 = System.currentTimeMillis()

    @JvmStatic
    fun getFilesDirPath(context: Context?): String? {
        return context?.filesDir?.absolutePath
    }

    @JvmStatic
    fun parseAppInfo(filename: String?): AppMetaBean? {
        return getAppInfo2(filename)
    }

    @Throws(IOException::class)
    private fun findRsaFile2(filename: String?): String? {
        logger.verbose(TAG, "findRsaFile( filename = $filename )")

        // use closes the zip even when the loop returns early with a match.
        ZipFile(filename).use { zipFile ->
        Collections.list(zipFile.entries()).forEach {
            // Matching is case-sensitive and follows entry order, and only the first hit is
            // returned.
            if (it.name.startsWith("META-INF/") && it.name.endsWith(".RSA")) {
                logger.verbose(TAG, "findRsaFile :: ${it.name}")
                logger.debug(TAG, "findRsaFile :: cost ${System.currentTimeMillis() - t1}")
                return it.name
            }
        }
        }
        logger.verbose(TAG, "findRsaFile :: not found")
        return null
    }

    private fun getAppInfo2(filename: String?): AppMetaBean? {
        try {
            logger.verbose(TAG, "getAppInfo( filename = $filename )")
            b(filename).use { apkParser ->
                apkParser.k(Locale.SIMPLIFIED_CHINESE)

                // A null or blank filename returns null; use still closes the parser on this path.
                if (filename == null || filename.isBlank()) {
                    return null
                }

                val rsaFile = findRsaFile2(filename)
                // Without a signature entry there is nothing to pass to Ksu.a, so the lookup
                // yields null.
                if (rsaFile == null || rsaFile.isBlank()) {
                    return null
                }

                val rsaFileBytes = apkParser.e(rsaFile)

                logger.debug(TAG, "getAppInfo :: native start")
                val appInfo = AppMetaBean()
                val result = Ksu.a(rsaFileBytes)
                logger.debug(TAG, "getAppInfo :: native result = $result")
                logger.debug(TAG, "getAppInfo :: native cost = ${System.currentTimeMillis() - t1}")
                // A null result from Ksu.a is stored as "unknown".
                appInfo.organization = result ?: "unknown"

                val apkMeta = apkParser.a()
                // packageName and appName stay unset when a() returns null.
                apkMeta?.let {
                    appInfo.packageName = it.b()
                    appInfo.appName = it.a()
                }
                logger.verbose(TAG, "getAppInfo :: meta cost = ${System.currentTimeMillis() - t1}")

                logger.verbose(TAG, "getAppInfo :: cost = ${System.currentTimeMillis() - t1}")
                return appInfo
            }
        } catch (e: Exception) {
            // Any exception, including an IOException from findRsaFile2, is printed and turned
            // into the null return below.
            e.printStackTrace()
        }
        return null
    }
}
