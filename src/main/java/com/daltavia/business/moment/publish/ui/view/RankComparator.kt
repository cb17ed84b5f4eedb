/*
 * Orders EmoticonBean items by descending rank, treating a null item or a null rank as 0.
 */
package com.daltavia.business.moment.publish.ui.view

import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean

import java.util.Comparator

class RankComparator : Comparator<EmoticonBean> {
    override fun compare(left: EmoticonBean?, right: EmoticonBean?): Int {
        // For example, left rank 3 and right rank 5 give 5 - 3 = 2, so the rank-5 item sorts
        // first.
        return (right?.rank ?: 0) - (left?.rank ?: 0)
    }
}
