/*
 * A gift callback that ignores the gift it receives and does nothing.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift

internal val giftNoOpCallback: (Gift) -> Unit = { gift: Gift ->
}
