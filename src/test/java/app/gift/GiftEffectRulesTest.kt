package app.gift

import app.gift.sort.GiftSendComparator
import com.cydanix.core.common.data.gift.GiftSend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the room's gift effects rest on: the effect queue (GiftSendComparator) orders cheap
 * gifts by the time they were queued and two gifts of the same kind the same way whichever is
 * asked first.
 */
@RunWith(RobolectricTestRunner::class)
class GiftEffectRulesTest {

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
