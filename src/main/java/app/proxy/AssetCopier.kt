/*
 * Copies a bundled asset into the app's private files directory and returns the copy's path. An
 * existing copy is reused when its length matches the asset's reported available byte count. Any
 * IOException is printed and turned into a null result.
 */
package app.proxy

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object AssetCopier {
    fun copyAssetToFile(context: Context, fileName: String): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val outFile = File(context.filesDir.absolutePath + File.separator + fileName)
            inputStream = context.assets.open(fileName)
            // For example, a 500-byte file already on disk with available() reporting 500 skips
            // the copy and only the path is returned.
            if (!outFile.exists() || outFile.length() != inputStream.available().toLong()) {
                if (!outFile.parentFile.exists()) {
                    outFile.parentFile.mkdirs()
                }

                outputStream = FileOutputStream(outFile)
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
            // The path is returned whether the file was written now or reused from before.
            return outFile.path
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // Each stream is closed in its own try, so a failed close of one still lets the other
            // close.
            try { inputStream?.close() } catch (_: IOException) {}
            try { outputStream?.close() } catch (_: IOException) {}
        }
    }
}
