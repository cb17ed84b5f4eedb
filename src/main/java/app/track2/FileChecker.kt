/*
 * Checks a file: a null or missing file, or a name ending in pef in any letter case, shows a toast
 * and yields false.
 */
package app.track2

import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import java.io.File

object FileChecker {
    fun isFileValid(file: File?): Boolean {
        // Logs on every call, including when the file is null.
        Logger2.info("MemberAvatarCheck", "checkFileValid file = $file")
        if (file == null || !file.exists()) {
            ToastUtils.showToast("文件不存在")
            return false
        }
        val fileName = file.name
        // The suffix check ignores case, so ".PEF" is also rejected.
        if (fileName.endsWith(".pef", ignoreCase = true)) {
            ToastUtils.showToast("不支持上传pef格式文件")
            return false
        }
        return true
    }
}
