package app.storage3

import com.telnolio.playlink.exceptions.PlayLinkException
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * Extracts a zip file to the target directory without using an external library.
 * Uses java.util.zip.ZipInputStream.
 * @param zipFile The zip file to extract.
 * @param manager The storage manager providing logging and directory helpers.
 * @param outputDir The directory where files will be extracted.
 * @param onProgress A callback to report progress (0.0 to 1.0).
 * @throws PlayLinkException if extraction fails.
 */
internal suspend fun extractZipFile(
    zipFile: File,
    manager: StorageManager,
    outputDir: File,
    onProgress: suspend (Float) -> Unit,
) {
    if (!zipFile.exists() || !zipFile.isFile) {
        throw PlayLinkException("Zip file does not exist: ${zipFile.absolutePath}")
    }

    // Ensure target directory exists
    if (!StorageManager.ensureDirectoryOf(manager, outputDir)) {
        throw PlayLinkException("Failed to create target directory: ${outputDir.absolutePath}")
    }

    StorageManager.getLogger(manager).info("StorageManager", "Extracting zip file: ${zipFile.absolutePath} to ${outputDir.absolutePath}")

    try {
        // First pass to count entries for progress calculation
        val totalEntries = StorageManager.Companion.countZipEntries(manager, zipFile)
        StorageManager.getLogger(manager).debug("StorageManager", "Total zip entries: $totalEntries")

        // Second pass to extract
        var entriesProcessed = 0
        val buffer = ByteArray(8 * 1024) // 8KB buffer for reading

        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipIn ->
            var entry = zipIn.nextEntry
            while (entry != null) {
                val entryName = entry.name
                // Security check: Prevent path traversal attacks
                val newFile = File(outputDir, entryName)
                val canonicalTargetDirPath = outputDir.canonicalPath
                val canonicalNewFilePath = newFile.canonicalPath
                // The separator suffix stops a sibling such as "game2" from passing as inside
                // "game"; an entry resolving to the target directory itself is allowed.
                if (!canonicalNewFilePath.startsWith(canonicalTargetDirPath + File.separator) && canonicalNewFilePath != canonicalTargetDirPath) {
                    // The entry is skipped, but still counted for progress
                    StorageManager.getLogger(manager).warn("StorageManager", "Potentially malicious zip entry: $entryName")
                } else if (entry.isDirectory) {
                    if (!StorageManager.ensureDirectoryOf(manager, newFile)) {
                        // Treat directory creation failure as non-fatal, but log it
                        StorageManager.getLogger(manager).warn("StorageManager", "Failed to create directory: ${newFile.absolutePath}")
                    }
                } else {
                    // Ensure parent directory exists
                    val parent = newFile.parentFile
                    if (parent != null && !StorageManager.ensureDirectoryOf(manager, parent)) {
                        // If parent creation fails, skip this file
                        StorageManager.getLogger(manager).warn("StorageManager", "Failed to create parent directory: ${parent.absolutePath}")
                    } else {
                        // Write file content
                        FileOutputStream(newFile).use { fos ->
                            var len: Int
                            // A read returning zero or less ends the current entry; the shared 8
                            // KB buffer is reused for every entry.
                            while (zipIn.read(buffer).also { len = it } > 0) {
                                fos.write(buffer, 0, len)
                            }
                        }
                    }
                }
                // Skipped and failed entries are counted too, so progress still reaches
                // totalEntries.
                entriesProcessed++
                // Report progress after each entry
                if (totalEntries > 0) {
                    // With 40 entries, the tenth reports 10 / 40 = 0.25; with zero entries nothing
                    // is reported here and only the final 1.0 is sent.
                    onProgress(entriesProcessed.toFloat() / totalEntries)
                }
                // Closing the entry before asking for the next one keeps the stream aligned even
                // when a skipped entry's data was never read.
                zipIn.closeEntry()
                entry = zipIn.nextEntry
            }
        }
        StorageManager.getLogger(manager).info("StorageManager", "Extraction complete: $entriesProcessed entries processed")
        // Guarantees a final 1.0 even for an empty archive or a count that differed from the
        // entries read.
        onProgress(1.0f) // Ensure progress reaches 100%
    } catch (e: Exception) {
        StorageManager.getLogger(manager).error("StorageManager", "Error during extraction", e)
        // Any failure, including one thrown by onProgress, is logged and rethrown as
        // PlayLinkException with the cause attached, leaving already written files in place.
        throw PlayLinkException("Failed to extract zip file", e)
    }
}
