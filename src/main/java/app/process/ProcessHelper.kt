/*
 * Finds the current process name and checks whether this is the main process, whose name equals
 * the package name.
 */
package app.process

import android.app.Application
import android.content.Context
import android.os.Build
import apm.sdk.ApmLogs
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object ProcessHelper {

	private val tag = ProcessHelper::class.java.simpleName

	fun isMainProcess(context: Context): Boolean {
		val processName: String = getProcessName2() ?: ""
		ApmLogs.getLogger().d(tag, "isMainProcess :: processName = $processName")

		// A blank name, as left by a failed read, counts as not main.
		return if (processName.isBlank()) {
			false
		} else {
			context.getPackageName() == processName
		}
	}


	fun getProcessName2(): String {
		val processName: String
		// From API 28 the platform returns the name directly; older versions read the
		// NUL-separated cmdline file instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			processName = Application.getProcessName()
		} else {
			// 从 /proc/<pid>/cmdline 读取进程名称
			var inputStream: BufferedReader? = null
			var line = ""
			try {
				inputStream = BufferedReader(FileReader("/proc/${android.os.Process.myPid()}/cmdline"))

				line = inputStream.readLine()
				if (!line.isBlank()) {
					// Trimming every character up to space also removes the trailing NUL bytes
					// from cmdline.
					line = line.trim { it <= ' ' }
				}
			} catch (e: Throwable) {
				// After any read failure the name is left empty.
				e.printStackTrace()
			} finally {
				try {
					inputStream?.close()
				} catch (e: IOException) {
					e.printStackTrace()
				}
			}
			processName = line
		}
		return processName
	}
}
