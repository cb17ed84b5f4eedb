package app.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * @param srcFilePaths 需要压缩的文件列表
     * @param zipFilePath  压缩后的文件
     */
    fun zipFiles(srcFilePaths: List<String>, zipFilePath: String?): Boolean {
        try {
            ZipOutputStream(FileOutputStream(zipFilePath)).use { outZip ->

                for (srcPath in srcFilePaths) {
                    val file = File(srcPath)
                    val fileName = file.name
                    // For a source path with no parent directory, file.parent is null and the base
                    // path is left empty.
                    val fileBasePath = file.parent?.let { it + File.separator } ?: ""
                    addToZip(fileBasePath, fileName, outZip)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures opening, writing or closing the archive are rethrown after printing, so the
            // function never returns false.
            throw e
        }
        return true
    }

    /**
     * @param fileBasePath  文件的基本路径
     * @param fileName      文件名或目录名
     * @param outZip        压缩输出流
     */
    fun addToZip(fileBasePath: String, fileName: String, outZip: ZipOutputStream?) {
        if (outZip == null) return
        val file = File(fileBasePath + fileName)

        // 判断是不是文件
        if (file.isFile) {
            var fis: FileInputStream? = null
            try {
                val entry = ZipEntry(fileName)
                fis = FileInputStream(file)
                outZip.putNextEntry(entry)
                // Buffer size follows the file length: 1 KB up to 16 KB, 4 KB up to 64 KB, 8 KB
                // above that.
                val bytes = ByteArray(FileUtils.getBufferSize(file.length()))
                var len = fis.read(bytes)
                while (len != -1) {
                    outZip.write(bytes, 0, len)
                    len = fis.read(bytes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                try {
                    // Runs even after a copy error, so the entry is closed before the error
                    // reaches the caller.
                    outZip.closeEntry()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    fis?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // 因为是目录,获取其目录内的每一个文件再添加到Zip里
            val listFiles = file.list() ?: return
            // 如果文件列表是空,也需要将其添加到Zip里
            if (listFiles.isEmpty()) {
                // The trailing separator marks this entry as a directory, so empty folders survive
                // in the archive.
                outZip.putNextEntry(ZipEntry(fileName + File.separator))
                outZip.closeEntry()
            }
            for (name in listFiles) {
                addToZip(fileBasePath, fileName + File.separator + name, outZip)
            }
        }
    }
}
