/*
 * Holds nullable is_open and tt_open flags, both defaulting to false, and a nullable tt_channel
 * string.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
class SetItemInviteToggle(
        var is_open: Boolean? = false,
        var tt_channel: String? = "",
        var tt_open: Boolean? = false
) : BaseBean()
