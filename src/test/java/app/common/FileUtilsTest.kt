package app.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The unzip that a downloaded emoji pack goes through (EmojiResManager): the archive's top folder
 * is dropped and its files, in folders of their own, land under the target folder, reported once.
 */
@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    @Test
    fun nestedFilesAreWrittenAndReportedOnce() {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { out ->
                for ((name, text) in listOf("pack/config.json" to "{}", "pack/img/1/smile.png" to "smile")) {
                    out.putNextEntry(ZipEntry(name))
                    out.write(text.toByteArray())
                    out.closeEntry()
                }
            }
        }.toByteArray()
        val folder = Files.createTempDirectory("emoji").toFile()
        val told = mutableListOf<String>()
        FileUtils.writeZipToFile(zip.inputStream(), folder.path, object : FileUtils.ZipCallback {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onSuccess() { told += "success" }
            override fun onFailure(message: String?) { told += "failure" }
        })
        assertEquals("smile", folder.resolve("img/1/smile.png").readText())
        assertEquals("{}", folder.resolve("config.json").readText())
        assertEquals(listOf("success"), told)
    }
}
