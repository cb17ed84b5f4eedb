/*
 * Groups two members, two texts and a date text, and compares them by value. equals and hashCode
 * use all five fields, so equal objects hash alike. A null field hashes as 0.
 */
package com.cydanix.keepsake.dialog

import com.cydanix.core.common.data.member.Member

/**
 * 关系CP
 */
class RelationViewData(
    val firstMember: Member?,
    val secondMember: Member?,
    val firstText: String?,
    val secondText: String?,
    val dateText: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A reference match returns early; any object that is not a RelationViewData is never
        // equal.
        if (other !is RelationViewData) return false

        if (firstMember != other.firstMember) return false
        if (secondMember != other.secondMember) return false
        if (firstText != other.firstText) return false
        if (secondText != other.secondText) return false
        if (dateText != other.dateText) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with all five fields null, each step computes 31 * 0 + 0, so the result stays
        // 0.
        var result = firstMember?.hashCode() ?: 0
        result = 31 * result + (secondMember?.hashCode() ?: 0)
        result = 31 * result + (firstText?.hashCode() ?: 0)
        result = 31 * result + (secondText?.hashCode() ?: 0)
        result = 31 * result + (dateText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GuanpeiliangyuanViewData(member1=$firstMember, member2=$secondMember, text1=$firstText, text2=$secondText, dateText=$dateText)"
    }
}
