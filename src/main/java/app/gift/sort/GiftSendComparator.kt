/*
 * Orders GiftSend entries. priceOf reduces each send to a float, which compare uses after two flag
 * checks.
 */
package app.gift.sort

import com.cydanix.core.common.data.gift.GiftSend
import java.util.Comparator

class GiftSendComparator : Comparator<GiftSend> {

    // Prices with cost_type 1 are divided by 100, all others by 10.
    fun priceOf(giftSend: GiftSend?): Float {
        // A created blind box is priced from blind_box_gift rather than from the gift itself. A
        // null send falls to the else branch and prices at 0.
        return if (giftSend?.gift?.extendParsed?.blind_box?.blind_box_created == true) {
            val blindBoxGift = giftSend?.blind_box_gift
            val price = blindBoxGift?.price ?: 0
            return if (blindBoxGift?.cost_type == 1) {
                price / 100f
            } else {
                price / 10f
            }
        } else {
            val gift = giftSend?.gift
            val price = gift?.price ?: 0
            // For example, price 5200 with cost_type 1 gives 52.0, and price 520 with any other
            // cost_type also gives 52.0.
            if (gift?.cost_type == 1) price / 100f else price / 10f
        }
    }

    // Mount effects first, then official announcements; gifts priced 52 or more
    // are ordered by descending price, the rest by queue time.
    override fun compare(thisGift: GiftSend?, otherGift: GiftSend?): Int {
        if (thisGift?.isMountEffect == true && otherGift?.isMountEffect != true) {
            return -1
        }
        if (otherGift?.isMountEffect == true && thisGift?.isMountEffect != true) {
            return 1
        }

        if (thisGift?.officialAnnouncementGift == true && otherGift?.officialAnnouncementGift != true) {
            return -1
        }
        if (otherGift?.officialAnnouncementGift == true && thisGift?.officialAnnouncementGift != true) {
            return 1
        }

        val leftPrice = priceOf(thisGift)
        val rightPrice = priceOf(otherGift)
        if (leftPrice >= 52 || rightPrice >= 52) {
            // A positive result puts the dearer otherGift first; for example, left 60 and right
            // 52.5 give -750. Gaps under 0.01 truncate to 0 and compare equal.
            return ((rightPrice - leftPrice) * 100).toInt()
        }
        // The earlier queue time comes first, and a missing timestamp counts as 0, so it sorts
        // ahead.
        return (thisGift?.addQueueTimeStamp ?: 0L).compareTo(otherGift?.addQueueTimeStamp
            ?: 0L)
    }

}
