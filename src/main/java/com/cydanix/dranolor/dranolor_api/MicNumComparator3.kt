/*
 * Orders mic-state entries by mic_num through NumberUtils.compareNum; each argument is cast, so
 * any other element type throws ClassCastException.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import util.NumberUtils

//麦位从小到大排序
internal class MicNumComparator3<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return NumberUtils.compareNum(
            (o1 as PublicLiveMicStateInfo).mic_num,
            (o2 as PublicLiveMicStateInfo).mic_num
        )
    }
}
