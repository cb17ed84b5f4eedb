// Stand-in for Tencent Mars xlog's file appender (not served by the registry): writes plain text
// lines to <logDir>/<prefix>_<yyyyMMdd>.xlog, keeps files for the max alive time and mirrors to
// logcat when the console is open.
package com.tencent.mars.xlog

import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Xlog : Log.LogImp {

    override fun write(level: Int, tag: String?, msg: String?) {
        if (level < Companion.level) return
        if (consoleOpen) android.util.Log.println(android.util.Log.VERBOSE + level, tag ?: "", msg ?: "")
        synchronized(Companion) {
            val out = writer() ?: return
            out.write("${lineTime.format(Date())} ${"VDIWE"[level.coerceIn(0, 4)]}/$tag: $msg\n")
            if (mode == AppednerModeSync) out.flush()
        }
    }

    override fun appenderClose() = Companion.appenderClose()

    /**
     * isSync is ignored: this stub always flushes the open file at once, on the caller's thread.
     */
    override fun appenderFlush(isSync: Boolean) {
        synchronized(Companion) { current?.flush() }
    }

    companion object {
        const val LEVEL_ALL = 0
        const val LEVEL_VERBOSE = 0
        const val LEVEL_DEBUG = 1
        const val LEVEL_INFO = 2
        const val LEVEL_WARNING = 3
        const val LEVEL_ERROR = 4
        const val LEVEL_FATAL = 5
        const val LEVEL_NONE = 6

        const val AppednerModeAsync = 0
        const val AppednerModeSync = 1

        private var level = LEVEL_INFO
        private var mode = AppednerModeAsync
        private var logDir: String? = null
        private var prefix: String? = null
        private var maxFileSize = 0L
        private var maxAliveTime = 0L
        @Volatile
        private var consoleOpen = false
        private var current: Writer? = null
        private var currentFile: File? = null
        private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        private val lineTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        @JvmStatic
        fun appenderOpen(level: Int, mode: Int, cacheDir: String?, logDir: String?, namePrefix: String?, cacheDays: Int, pubKey: String?) {
            // cacheDir, cacheDays and pubKey are ignored here, so lines go out as plain text,
            // while Mars xlog's native appender writes compressed entries and encrypts them when a
            // public key is given.
            synchronized(this) {
                this.level = level
                this.mode = mode
                this.logDir = logDir
                this.prefix = namePrefix
                closeWriter()
                removeExpired()
            }
        }

        fun appenderClose() {
            synchronized(this) { closeWriter() }
        }

        @JvmStatic
        fun setConsoleLogOpen(isOpen: Boolean) {
            consoleOpen = isOpen
        }

        @JvmStatic
        fun setMaxFileSize(size: Long) {
            maxFileSize = size
        }

        /** Seconds a log file is kept. */
        @JvmStatic
        fun setMaxAliveTime(seconds: Long) {
            maxAliveTime = seconds
        }

        private fun closeWriter() {
            try {
                current?.close()
            } catch (_: Exception) {
            }
            current = null
            currentFile = null
        }

        private fun removeExpired() {
            if (maxAliveTime <= 0) return
            val limit = System.currentTimeMillis() - maxAliveTime * 1000
            File(logDir ?: return).listFiles()?.forEach {
                if (it.name.endsWith(".xlog") && it.lastModified() < limit) it.delete()
            }
        }

        /** The writer for today's file, starting a numbered file once the max size is passed. */
        private fun writer(): Writer? {
            val dir = logDir ?: return null
            val base = "${prefix}_${dayFormat.format(Date())}"
            var file = File(dir, "$base.xlog")
            var index = 1
            while (maxFileSize > 0 && file.length() >= maxFileSize) {
                file = File(dir, "${base}_${index++}.xlog")
            }
            if (file != currentFile) {
                closeWriter()
                File(dir).mkdirs()
                current = try {
                    FileWriter(file, true).buffered()
                } catch (e: Exception) {
                    null
                }
                currentFile = file
            }
            return current
        }
    }
}
