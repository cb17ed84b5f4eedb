/*
 * Orders items by ascending mic_num; each item is cast to PublicLiveMicStateInfo, so an item of
 * any other type throws ClassCastException.
 */
package com.fennevik.ktv

import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo

internal class MicNumComparator<T> : Comparator<T> {
    override fun compare(o: T, o2: T): Int {
        return compareValues(
            (o as PublicLiveMicStateInfo).mic_num,
            (o2 as PublicLiveMicStateInfo).mic_num
        )
    }
}
