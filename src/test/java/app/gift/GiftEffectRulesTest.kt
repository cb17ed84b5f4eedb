package app.gift

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.gift.effect2.GiftEffectFactory
import app.gift.mic.EffectListener
import app.gift.sort.GiftSendComparator
import app.gift2.FileZipWriter
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.api.ui.GiftEffectPresenter
import com.daltavia.business.gift.api.ui.GiftEffectView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rules the room's gift effects rest on: an effect file (a zip) unpacks with its folders
 * (FileZipWriter), and the effect queue (GiftSendComparator) orders cheap gifts by the time they
 * were queued and two gifts of the same kind the same way whichever is asked first. A rose sent
 * after the effect view was made again (its fragment's view destroyed and created) shows in the
 * new view (GiftEffectPresenter).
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

    @Test
    fun roseShowsInTheEffectViewMadeAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val effects = FrameLayout(activity)
        var roses = FrameLayout(activity)
        val view = object : GiftEffectView {
            override fun <T : GiftSend> show(data: T) {}
            override fun getEffectContainer() = effects
            override fun getRoseEffectContainer() = roses
            override fun getFragment(): Fragment = throw UnsupportedOperationException()
            override fun setListener(listener: EffectListener) {}
        }
        val presenter = GiftEffectPresenter(view, GiftEffectFactory)
        presenter.start()
        presenter.sendGift(GiftSend().apply { type = GiftSend.GiftType.ROSE })
        assertEquals(1, roses.childCount)
        // The fragment's view is destroyed (stop) and created again (start) with new containers.
        presenter.stop()
        roses = FrameLayout(activity)
        presenter.start()
        presenter.sendGift(GiftSend().apply { type = GiftSend.GiftType.ROSE })
        assertEquals(1, roses.childCount)
    }
}
