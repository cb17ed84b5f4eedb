package app.gift

import app.gift.sort.GiftSendComparator
import app.gift2.FileZipWriter
import com.cydanix.core.common.data.gift.GiftSend
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the room's gift effects rest on: an effect file (a zip) unpacks with its folders
 * (FileZipWriter), and the effect queue (GiftSendComparator) orders cheap gifts by the time they
 * were queued and two gifts of the same kind the same way whichever is asked first.
 */
@RunWith(RobolectricTestRunner::class)
class GiftEffectRulesTest {

    @Test
    fun effectZipUnpacksItsFolders() {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("gift_id_7/"))
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("gift_id_7/frame.png"))
            zip.write("frame".toByteArray())
            zip.closeEntry()
        }
        val folder = Files.createTempDirectory("svga_res").toFile()
        val (files, error) = FileZipWriter.writeZipToFolder(ByteArrayInputStream(out.toByteArray()), folder.path)
        assertEquals(error, listOf("gift_id_7/", "gift_id_7/frame.png"), files)
        assertEquals("frame", File(folder, "gift_id_7/frame.png").readText())
    }

    @Test
    fun queueOrderIsConsistent() {
        val comparator = GiftSendComparator()
        val unstamped = GiftSend().apply { addQueueTimeStamp = 0L }
        val stamped = GiftSend().apply { addQueueTimeStamp = 1_700_000_000_000L }
        assertTrue("the gift queued first goes first", comparator.compare(unstamped, stamped) < 0)
        assertTrue(comparator.compare(stamped, unstamped) > 0)

        val mount = GiftSend().apply { isMountEffect = true; addQueueTimeStamp = 1L }
        val laterMount = GiftSend().apply { isMountEffect = true; addQueueTimeStamp = 2L }
        assertTrue(comparator.compare(mount, laterMount) < 0)
        assertTrue(comparator.compare(laterMount, mount) > 0)
    }
}
