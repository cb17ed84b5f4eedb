/*
 * Orders LevelInfo entries by ascending need_score, so levels sort by the score each requires.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import com.cydanix.core.common.data.live.LevelInfo

class LevelScoreComparator : Comparator<LevelInfo> {
    override fun compare(o1: LevelInfo, o2: LevelInfo): Int {
        return compareValues(o1.need_score, o2.need_score)
    }
}
