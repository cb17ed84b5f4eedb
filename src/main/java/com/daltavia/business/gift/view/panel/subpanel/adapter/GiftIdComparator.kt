/*
 * Orders corner-marker ints by their position in Gift.RIGHT_CORNER_MARKER_PRIORITY; values not in
 * that list get index -1 and sort first.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import com.cydanix.core.common.data.gift.Gift

class GiftIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return Gift.RIGHT_CORNER_MARKER_PRIORITY.indexOf((o1 as Int))
            .compareTo(Gift.RIGHT_CORNER_MARKER_PRIORITY.indexOf((o2 as Int)))

    }
}
