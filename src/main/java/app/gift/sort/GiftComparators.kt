/*
 * Holds a registry of named GiftSend comparators for picking a sort order.
 */
package app.gift.sort

import com.cydanix.core.common.data.gift.GiftSend
import java.util.Comparator

object GiftComparators {

    @JvmField
    val comparators = hashMapOf<String, Comparator<GiftSend>>("bigGift" to GiftSendComparator())

    /**
     * Returns null for names that are not registered.
     */
    fun getComparator(name: String): Comparator<GiftSend>? {
        return comparators[name]
    }

}
