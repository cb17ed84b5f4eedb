/*
 * Joins path segments onto a base, dropping blank segments and trimming separators so that exactly
 * one separator sits between parts; a blank base gives an empty result.
 */
package app.util

import java.io.File

object PathUtils {

    @JvmStatic
    fun joinPaths(origin: String?, vararg path: String?): String {
        if (origin.isNullOrBlank()) {
            return ""
        }
        var target: String = origin
        val realPath = path.filter {
            !it.isNullOrBlank()
        }.filterNotNull().joinToString(separator = File.separator, transform = { it.trim(File.separatorChar) })
        if (realPath.isNotBlank()) {
            // A trailing separator on the last segment is kept: joinPaths("/a/", "b/", "c/") gives
            // "/a/b/c/".
            val lastNotBlank = path.lastOrNull()
            val isEndWithSep = lastNotBlank != null && lastNotBlank.endsWith(File.separator)
            target = origin.trimEnd(File.separatorChar) +
                    File.separatorChar +
                    realPath +
                    if (isEndWithSep) File.separator else ""
        }
        return target
    }
}
