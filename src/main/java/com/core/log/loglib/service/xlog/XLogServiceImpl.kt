/*
 * Implements LogWriter on top of the Mars xlog native logger. initialize must run before open,
 * because it builds the log directory, cache directory and file prefix that open hands to
 * appenderOpen and that upload reads later. The logging methods forward to the xlog Log class.
 * When that call throws, i, w and e fall back to the Android log, while d and v drop the message.
 * upload zips the .xlog files in the log directory and passes the zip to the LogManager file
 * callback.
 */
package com.core.log.loglib.service.xlog

import android.content.Context
import app.util.ZipUtils
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import core.log.LogManager
import app.logging3.LoggerProvider
import app.logging2.LogWriter
import java.io.File

class XLogServiceImpl : LogWriter {

    private val TAG = XLogServiceImpl::class.java.simpleName
    private var logPath: String? = null
    private var logFilePrefix: String? = null
    private var cachePath: String? = null

    init {
        // The C++ runtime library is loaded before marsxlog, which links against it; this runs for
        // every new instance.
        System.loadLibrary("c++_shared")
        System.loadLibrary("marsxlog")
    }

    override fun close() {
        Log.appenderClose()
        LoggerProvider.logger.i(TAG, "close")
    }

    override fun d(tag: String?, message: String?) {
        try {
            Log.d(tag, message)
        } catch (e: Throwable) {
        }
    }

    override fun e(tag: String?, message: String?) {
        try {
            Log.e(tag, message)
        } catch (e: Throwable) {
            android.util.Log.e(tag, message ?: "")
        }
    }

    override fun flush(sync: Boolean) {
        Log.appenderFlush(sync)
    }

    override fun i(tag: String?, message: String?) {
        try {
            Log.i(tag, message)
        } catch (e: Throwable) {
            android.util.Log.i(tag, message ?: "")
        }
    }

    override fun initialize(context: Context?) {
        // With a null context or no external storage the template inserts the text "null", giving
        // the path null/marssample/log.
        logPath = "${context?.getExternalFilesDir(null)?.absolutePath}/marssample/log"
        logFilePrefix = LogManager.config.logName
        cachePath = "${context?.filesDir?.absolutePath}/xlog"
        Xlog.setMaxFileSize((LogManager.config.maxFileSize))
        Xlog.setMaxAliveTime((LogManager.config.maxFileAge))
        LoggerProvider.logger.i(TAG, "initialize")

    }

    override fun open() {
        Xlog.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, cachePath, logPath,
                logFilePrefix, 0, "")
        // Console output is switched off after opening, so messages reach only the log files.
        Xlog.setConsoleLogOpen(false)
        Log.setLogImp(Xlog())
        LoggerProvider.logger.i(TAG, "open")
    }

    override fun upload() {
        LoggerProvider.logger.i(TAG, "upload:file->$logPath/$logFilePrefix")
        val fileDir = File(logPath)
        if (fileDir.exists() && fileDir.isDirectory) {
            val logFiles = fileDir.listFiles()
            val toZipFiles = mutableListOf<File>()
            logFiles.forEach {
                val fileName = it.name
                if (fileName.endsWith(".xlog")) {
                    toZipFiles.add(it)
                }
            }
            // The zip is written to the log directory itself as prefix_<millis>.zip; it does not
            // end in .xlog, so a later upload leaves it out.
            val zipFilePath = "$logPath/${logFilePrefix}_${System.currentTimeMillis()}.zip"
            val zipFile = File(zipFilePath)
            ZipUtils.zipFiles(toZipFiles.map { it.absolutePath }, zipFile.absolutePath)
            // The callback is optional; if none is set, the zip stays on disk and nothing is
            // notified.
            LogManager.fileCallback?.onFileReady(zipFile)
        }
    }

    fun v(tag: String?, message: String?) {
        try {
            Log.v(tag, message)
        } catch (e: Throwable) {

        }
    }

    fun w(tag: String?, message: String?) {
        try {
            Log.w(tag, message)
        } catch (e: Throwable) {
            android.util.Log.w(tag, message ?: "")
        }
    }

}
