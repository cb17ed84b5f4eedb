/*
 * Orders members by mic_num ascending, delegating the comparison to NumberUtils.compare.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.DranoLorMember
import util.NumberUtils

/**
 * 按麦位号从小到大排序
 */
class MicNumComparator : Comparator<DranoLorMember> {
    override fun compare(m1: DranoLorMember, m2: DranoLorMember): Int {
        return NumberUtils.compare(m1.mic_num, m2.mic_num)
    }
}
