/*
 * Builds directory path strings that end in the platform separator. One path is a com.tie folder
 * under the app's internal files directory, and the other is the given context's external music
 * directory.
 */
package app.coroutine2

import android.content.Context
import app.coroutine2.Globals.AppContext
import android.os.Environment
import java.io.File

/**
 * 应用路径工具
 */
object AppPathHelper {
    private val externalDir = Environment.getExternalStorageDirectory().absolutePath


    /**
     * 获取应用内文件路径
     */
    fun getFilesDirPath(): String {
        // Only the path string is built; the com.tie folder is not created here.
        return "${AppContext.getApplicationContext().filesDir.absolutePath}${File.separator}com.tie${File.separator}"
    }

    /**
     * 获取应用音乐文件路径
     */
    fun getMusicDirPath(context: Context?): String {
        return "${context?.getExternalFilesDir(Environment.DIRECTORY_MUSIC)}${File.separator}"
    }
}
