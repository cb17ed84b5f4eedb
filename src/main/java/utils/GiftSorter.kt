/*
 * Reorders a gift list page by page into a fixed interleaved order. sortGiftList works in pages of
 * eight and emits each page's slots in a set sequence. A new Gift() stands in for null entries and
 * for slots past the end, so a non-empty input always yields a multiple of eight items.
 */
package utils

import app.log4.Logger2
import com.cydanix.core.common.data.gift.Gift
import java.util.LinkedList

object GiftSorter {
    fun sortGiftList(giftList: List<Gift?>?): LinkedList<Gift> {
        var sortedGiftList: LinkedList<Gift> = LinkedList()
        // Null or empty input returns an empty list, not one padded page.
        if (giftList.isNullOrEmpty()) return sortedGiftList

        // Ceiling division: 10 gifts give 10/8+1 = 2 pages, and 16 give exactly 2.
        val size: Int = if (giftList.size % 8 == 0) giftList.size / 8 else giftList.size / 8 + 1
        Logger2.debug("Utils", "sortGiftList :: pageCount = $size")
        // 每页 8 个按 0,4,1,5,2,6,3,7 的顺序重排，超出范围的位置补空 Gift
        for (i in 0 until size) {
            // Example with 10 gifts: page index 1 starts at position 8 and emits item 8, a blank,
            // item 9, then five blanks.
            val position = i * 8
            if (position < giftList.size) {
                sortedGiftList.add(giftList[position] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }

            // Each slot checks its index against the size before reading, so a short last page
            // never reads past the end.
            if (position + 4 < giftList.size) {
                sortedGiftList.add(giftList[position + 4] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }

            if (position + 1 < giftList.size) {
                sortedGiftList.add(giftList[position + 1] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }

            if (position + 5 < giftList.size) {
                sortedGiftList.add(giftList[position + 5] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }

            if (position + 2 < giftList.size) {
                sortedGiftList.add(giftList[position + 2] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }

            if (position + 6 < giftList.size) {
                sortedGiftList.add(giftList[position + 6] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }

            if (position + 3 < giftList.size) {
                sortedGiftList.add(giftList[position + 3] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }

            if (position + 7 < giftList.size) {
                sortedGiftList.add(giftList[position + 7] ?: Gift())
            } else {
                sortedGiftList.add(Gift())
            }
        }

        return sortedGiftList
    }
}
