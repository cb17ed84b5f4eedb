/*
 * Unpacks a zip stream into a folder, creating the folder and any parent directories as needed,
 * and reports the entry names it saw. On success the result pair holds the name list and an empty
 * message. Once any entry fails, it holds a null list and an error message instead. The zip stream
 * is closed at the end, which also closes the stream passed in.
 */
package app.gift2

import feature.gift.GiftModule
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileZipWriter {
    val TAG = "FileZipWriter"

    /**
     * 将解压后的文件写入指定目录
     * @param folderPath 完整文件夹路径
     */
    fun writeZipToFolder(inputStream: InputStream?, folderPath: String?): Pair<List<String>?, String> {
        GiftModule.giftModule.i(TAG, "writeZipToFile :: inputStream = $inputStream, folderName = $folderPath")
        // If either argument is null, it returns at once without reading anything.
        if (inputStream == null || folderPath == null) return Pair<List<String>?, String>(null, "FileZipWriter:: inputStream or folderPath is null")
        var zipIn: ZipInputStream? = null
        val result = ArrayList<String>()
        try {
            zipIn = ZipInputStream(inputStream)
            var zipEntry: ZipEntry?
            while (zipIn?.nextEntry.also { zipEntry = it } != null) {
                var out: FileOutputStream? = null
                try {
                    var szName = zipEntry!!.name
                    // Names are recorded before the directory and path checks, so skipped
                    // directory entries and skipped outside paths still appear in the list.
                    result.add(szName)
                    val folder = File(folderPath)
                    GiftModule.giftModule.i(TAG, "writeToFile :: folderPath = $folderPath, folder exists = ${folder.exists()}, szName = ${szName}")
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    //是文件夹
                    if (zipEntry!!.isDirectory) {
                        GiftModule.giftModule.i(TAG, "writeToFile :: zipEntry is directory!")
                        // continue still runs the inner finally; out is null here, so nothing is
                        // closed.
                        continue
                    }

                    //是文件，以 / 开头时只保留最后一段文件名
                    if (!szName.isNullOrEmpty() && szName.startsWith("/")) {
                        // For example "/res/a.png" is saved as "a.png" directly in the folder.
                        szName = szName.substring(szName.lastIndexOf("/") + 1)
                    }
                    val filePath = folderPath + File.separator + szName
                    val file = File(filePath)
                    GiftModule.giftModule.i(TAG, "writeToFile :: path = $filePath, file exists = ${file.exists()}")
                    // 防止条目名中的 ../ 写到目标目录之外
                    if (!file.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
                        continue
                    }
                    if (!file.exists()) {
                        file.parentFile?.mkdirs()
                        file.createNewFile()
                    }
                    // An existing file is truncated and overwritten.
                    out = FileOutputStream(file)
                    val buffer = ByteArray(1024)
                    var len: Int
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so each file gets only its own bytes.
                    while (zipIn?.read(buffer).also { len = it ?: -1 } != -1) {
                        out.write(buffer, 0, len)
                        out.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // One failing entry abandons the rest; files already written stay on disk.
                    return Pair<List<String>?, String>(null, "FileZipWriter:: ${e.message}")
                } finally {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return Pair(result, "")
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair<List<String>?, String>(null, "FileZipWriter:: ${e.message}")
        } finally {
            if (zipIn != null) {
                try {
                    zipIn.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
