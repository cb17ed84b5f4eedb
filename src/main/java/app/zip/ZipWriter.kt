/*
 * Unpacks a zip stream into a folder and returns either the list of entry names or an error
 * message. extractZip walks the entries in order and strips the first path segment from each file
 * entry. It uses isInsideFolder to check that the resulting canonical path stays under the target
 * folder, then streams the entry's bytes into that file. Any failure returns a null list with a
 * message, and success returns an empty message. The zip stream is closed on every path, which
 * also closes the caller's input stream.
 */
package app.zip

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipWriter {
    fun extractZip(inputStream: InputStream?, folderPath: String?): Pair<List<String>?, String> {
        if (inputStream == null || folderPath == null) {
            return Pair(null, "FileZipWriter:: inputStream or folderPath is null")
        }
        var zIn: ZipInputStream? = null
        val fileList = mutableListOf<String>()
        try {
            zIn = ZipInputStream(inputStream)

            var ze: ZipEntry? = zIn.nextEntry
            while (ze != null) {

                var fo: FileOutputStream? = null
                try {
                    var fileName = ze.name

                    // Names are recorded before the directory check, so directory entries also
                    // appear in the list, under their original unstripped names.
                    fileList.add(fileName)

                    val folder = File(folderPath)
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    if (!ze.isDirectory) {
                        // Drop the leading folder from the entry path
                        if (fileName != null && fileName.contains("/")) {
                            // For example, "pack/img/a.png" becomes "img/a.png", while a top-level
                            // "a.png" is kept as is.
                            fileName = fileName.substring(fileName.indexOf("/") + 1)
                        }

                        val file = File(folderPath + File.separator + fileName)
                        if (!isInsideFolder(File(folderPath + File.separator), file)) {
                            throw IOException("entry is outside of the target folder: ${ze.name}")
                        }

                        if (!file.exists()) {
                            file.parentFile?.mkdirs()
                            file.createNewFile()
                        }

                        fo = FileOutputStream(file)
                        val buf = ByteArray(1024)
                        var readLen: Int

                        while (zIn.read(buf).also { readLen = it } != -1) {
                            fo.write(buf, 0, readLen)
                            fo.flush()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The first failing entry aborts the whole extraction, and files already
                    // written stay on disk.
                    return Pair(null, "FileZipWriter:: ${e.message}")
                } finally {
                    try {
                        fo?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                ze = zIn.nextEntry
            }
        } catch (throwable: Exception) {
            return Pair(null, "FileZipWriter:: ${Log.getStackTraceString(throwable)}}")
        } finally {
            try {
                zIn?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return Pair(fileList, "")
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        val basePath = folder.canonicalPath
        // The trailing separator stops a sibling such as "/out2" from passing as inside "/out".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

}
