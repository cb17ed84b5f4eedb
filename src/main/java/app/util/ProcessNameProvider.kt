/*
 * Returns the name of the current process, using Application.getProcessName on Android 9 and later
 * and otherwise reading /proc/<pid>/cmdline. The lookup runs inside
 * currentProcessName.getOrCreate, and a null result from it becomes an empty string.
 */
package app.util

import android.app.Application
import android.os.Build
import app.logging4.LogChannels
import app.text.isNullish
import com.daltavia.base.common.utils.SynchronizedLazy
import java.io.BufferedReader
import java.io.FileReader

object ProcessNameProvider {

    private val currentProcessName = SynchronizedLazy("")

    fun getCurrentProcessName(): String {
        return currentProcessName.getOrCreate {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return@getOrCreate Application.getProcessName()
            } else {
                // 如果API小于28
                var bufferedReader: BufferedReader? = null
                var processName: String? = null
                var exception: Throwable? = null

                try {
                    val pid = android.os.Process.myPid()

                    // cmdline holds the process name followed by NUL-separated arguments and no
                    // newline, so readLine returns the whole content.
                    bufferedReader = BufferedReader(FileReader("/proc/$pid/cmdline"))

                    processName = bufferedReader.readLine()

                    if (!processName.isNullish()) {
                        // 去掉首尾的空白及不可见字符
                        processName = processName?.trim { it <= ' ' }
                    }
                } catch (throwable: Throwable) {
                    exception = throwable
                }

                if (exception != null) {
                    // If logging the failure itself throws, the reader is closed before that
                    // throwable is rethrown; otherwise it is closed once below, on success or
                    // failure alike.
                    try {
                        LogChannels.getCommon().exception("getCurrentProcessName", exception, "获取进程名称失败")
                    } catch (throwable: Throwable) {
                        IoUtils.closeQuietly(bufferedReader, msg = "getCurrentProcessName")
                        throw throwable
                    }
                }

                IoUtils.closeQuietly(bufferedReader, msg = "getCurrentProcessName")

                return@getOrCreate processName
            }
        } ?: ""
    }
}
