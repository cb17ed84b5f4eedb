/*
 * Gathers diagnostics about the running process: its name from the proc filesystem, the main
 * thread's stack, memory figures and the calling thread's stack. The process name is read once and
 * cached in a field. The main-stack helpers read the main looper thread's frames from whatever
 * thread calls them. None of the methods depend on call order.
 */
package com.daltavia.apm.core.tools.base.utils

import android.os.Debug
import android.os.Looper
import apm.sdk.ApmSdk
import com.daltavia.apm.core.config.ApmConfig
import java.io.FileInputStream
import java.io.PrintWriter
import java.io.StringWriter

object CommonUtils {

    private const val TAG = "CommonUtils"

    private val config: ApmConfig = ApmSdk.config

    /**
     * Cached result of the proc read; stays null if that read failed, so the next call tries
     * again.
     */
    private var processName: String? = null

    private fun getCurrentProcessNameInternal(): String? {
        var input: FileInputStream? = null
        try {
            input = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b = 0
            // The loop ends at the first zero byte, at end of file (-1) or once 256 bytes are
            // stored. The file separates arguments with zero bytes, so only the first argument is
            // kept, which for an app process is its name.
            while (input.read().also { b = it } > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
            }
            if (len > 0) {
                return String(buffer, 0, len, Charsets.UTF_8)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                input?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Not synchronized, so two threads calling at once may both read the file; both get the same
     * text.
     */
    fun getCurrentProcessName(): String? {
        if (processName == null) {
            processName = getCurrentProcessNameInternal()
        }
        return processName
    }

    fun getMainStack(): String {
        val ret = StringBuilder()
        val stack = Looper.getMainLooper().thread.stackTrace
        val size = stack.size
        for (i in 0 until size) {
            ret.append(stack[i].toString() + "\n")
        }
        return ret.toString()
    }

    fun getMainStackInfo(): Pair<String, String>? {
        val sb = StringBuilder()
        val stack = Looper.getMainLooper().thread.stackTrace
        if (stack == null) {
            return null
        }
        var firstClass = ""
        // firstClass becomes the first frame, counting from the top of the stack, whose class is
        // outside the android., com.android. and java. packages, written as "Class#method". If no
        // frame qualifies it stays empty, while detail still lists every frame.
        for (sts in stack) {
            // 业务主要关注路径
            if (!sts.className.startsWith("android.") && !sts.className.startsWith("com.android.") && !sts.className.startsWith("java.")) {
                if (firstClass.isEmpty()) {
                    firstClass = sts.className + "#" + sts.methodName
                }
            }
            sb.append(sts.toString() + "\n")
        }
        val detail: String = sb.toString()
        return Pair(firstClass, detail)
    }

    fun getMemoryInfo(): Debug.MemoryInfo {
        val info = Debug.MemoryInfo()
        Debug.getMemoryInfo(info)
        return info
    }

    /**
     * 获取栈
     */
    fun getStack(): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        Throwable().printStackTrace(pw)
        val stack = sw.toString()
        if (!stack.isNullOrEmpty()) {
            // Splitting on "\n\tat" makes item 0 the Throwable header line and item 1 this
            // method's own frame. Starting at index 4 therefore also drops the next three frames
            // up the call chain. At most ten frames are kept: with 20 items, indexes 4 to 13 are
            // appended. With 5 items, only index 4 is appended.
            val items = stack.split("\n\tat".toRegex()).toTypedArray()
            val sb = StringBuilder()
            for (i in 4 until Math.min(14, items.size)) {
                sb.append(items[i])
                sb.append("\n\tat")
            }
            return sb.toString()
        }
        return ""
    }

}
