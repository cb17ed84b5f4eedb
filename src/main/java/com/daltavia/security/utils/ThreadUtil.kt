/*
 * Holds shared helpers: a fixed pool of five threads for background lambdas, and a process-name
 * lookup. isMainProcess uses that name to tell whether code runs in the app's main process, whose
 * name equals the package name.
 */
package com.daltavia.security.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.Executors

object ThreadUtil {

    private val threadPool = Executors.newFixedThreadPool(5)

    fun runOnPool(init: () -> Unit) {
        threadPool.execute {
            init.invoke()
        }
    }

    fun getProcessName(): String {
        var processName = ""
        // API 28 and later get the name from Application.getProcessName. Older versions read
        // /proc/<pid>/cmdline, which is NUL-padded, so the trim on <= ' ' strips NULs along with
        // whitespace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        } else {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader("/proc/${Process.myPid()}/cmdline"))
                // A null line fails Kotlin's non-null check and is caught below, leaving
                // processName as "".
                processName = reader.readLine()
                if (processName.isNotBlank())
                    processName = processName.trim { it <= ' ' }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (exp: IOException) {
                    exp.printStackTrace()
                }
            }
        }
        return processName
    }

    fun isMainProcess(context: Context?): Boolean {
        context ?: return false
        val processName = getProcessName()
        val packageName = context.packageName
        // A blank name from a failed lookup yields false, so the process is treated as not the
        // main one.
        return processName.isNotBlank() && processName == packageName
    }
}
