/*
 * Immutable pairing of a Gift with its GiftCategory, compared and hashed by both values together.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift

class CrystalGiftItem(
    val gift: Gift,
    val type: GiftCategory
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrystalGiftItem) return false

        if (gift != other.gift) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is the gift hash times 31 plus the category hash, using the same two fields as
        // equals.
        var result = gift.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "CrystalGiftItem(gift=$gift, type=$type)"
    }
}
