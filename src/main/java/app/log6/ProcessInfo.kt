/*
 * Finds the current process name and whether this is the app's main process, and caches both. Both
 * getters call initialize until it succeeds. initialize is synchronized, and it marks itself done
 * only after reading a non-blank name while the log cache manager has a context. Otherwise the
 * next read of either property tries again.
 */
package app.log6

import android.app.Application
import android.os.Build
import android.os.Process
import app.charset.StringUtils4
import app.log4.LogCacheManager
import app.log4.LogHolder
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object ProcessInfo {

    private val TAG = ProcessInfo::class.java.simpleName

    @Volatile
    private var initialized = false

    /**
     * Stays "" if the name couldn't be read, and each read repeats the attempt until
     * initialization succeeds.
     */
    var processName: String = ""
        get() {
            if (!initialized) initialize()
            return field
        }
        private set

    var mainProcess: Boolean = false
        get() {
            if (!initialized) initialize()
            return field
        }
        private set

    fun isMainProcess(): Boolean = mainProcess

    init {
        initialize()
    }

    fun readProcessName(): String? {
        // From API 28 the platform call is used; on older versions the name is read from
        // /proc/<pid>/cmdline.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            var bufferedReader: BufferedReader? = null
            try {
                val pid: Int = Process.myPid()
                bufferedReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                var name: String = bufferedReader.readLine()
                if (!StringUtils4.isBlank(name)) {
                    // The lambda trims every character up to and including space, so the NUL
                    // characters padding cmdline are removed as well.
                    name = name.trim { it <= ' ' }
                }
                name
            } catch (t: Throwable) {
                t.printStackTrace()
                ""
            } finally {
                try {
                    bufferedReader?.close()
                } catch (io: IOException) {
                    io.printStackTrace()
                }
            }
        }
    }

    @Synchronized
    fun initialize() {
        LogHolder.logger.i(TAG, "initialized()")
        if (initialized) {
            LogHolder.logger.d(TAG, "initialize :: already initialized, skipped")
            return
        }
        // A null name is treated as "", which the blank check below rejects.
        val processName = readProcessName() ?: ""
        this.processName = processName
        LogHolder.logger.d(TAG, "initialize :: processName = $processName")
        if (StringUtils4.isBlank(processName)) return
        LogCacheManager.instance.context?.let { appContext ->
            val mainProcess = appContext.packageName == processName
            this.mainProcess = mainProcess
            LogHolder.logger.d(TAG, "initialize :: isMainProcess = $mainProcess")
            // This is the only place the flag is set, so a missing context leaves the process name
            // cached but still uninitialized.
            initialized = true
        }
    }
}
