/*
 * Gift callback that passes the chosen gift to the fragment's requestSwitchKeepsake.
 */
package com.cydanix.keepsake

import com.cydanix.core.common.data.gift.Gift

class SwitchGiftAction(private val fragment: KeepsakeFragment) : (Gift) -> Unit {
    fun switchGift(gift: Gift) {
        fragment.requestSwitchKeepsake(gift)
    }

    override fun invoke(gift: Gift) {
        switchGift(gift)
    }
}
