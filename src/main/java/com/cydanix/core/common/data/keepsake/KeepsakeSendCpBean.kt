/*
 * Describes sending a gift to targetId in roomId, with a nullable show flag and an integer status
 * that defaults to zero.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

data class KeepsakeSendCpBean(
        var targetId: String? = null,
        var roomId: Int? = null,
        var show: Boolean? = null,
        var gift: Gift? = null,
        var status: Int = 0
) : BaseBean()
