/*
 * Mutable holder for a confession send, made of receiver, sender, gift id and pack id, with
 * equality over all four fields.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.Member

class ConfessionSendData(
    var receiver: Member?,
    var sender: Member?,
    var giftId: Int?,
    var packId: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfessionSendData) return false

        if (receiver != other.receiver) return false
        if (sender != other.sender) return false
        if (giftId != other.giftId) return false
        if (packId != other.packId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with a multiplier of 31 and uses 0 for null, so an
        // instance with every field null hashes to 0. Because the fields are var, changing one
        // after the object is stored in a hash set or map changes its hash.
        var result = receiver?.hashCode() ?: 0
        result = 31 * result + (sender?.hashCode() ?: 0)
        result = 31 * result + (giftId?.hashCode() ?: 0)
        result = 31 * result + (packId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConfessionSendData(receiver=$receiver, sender=$sender, giftId=$giftId, packId=$packId)"
    }
}
