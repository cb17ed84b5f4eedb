/*
 * Orders members by created_at descending, newest first; null created_at values sort last.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import com.cydanix.core.common.data.member.Member

class CreatedAtComparator : Comparator<Member> {
    override fun compare(o1: Member, o2: Member): Int =
        compareValues(o2.created_at, o1.created_at)
}
