/*
 * Provides a shared Gift callback that ignores its argument, null included.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.gift.Gift

object NoOpLordeTra : (Gift?) -> Unit {
    override fun invoke(gift: Gift?) {}
}
