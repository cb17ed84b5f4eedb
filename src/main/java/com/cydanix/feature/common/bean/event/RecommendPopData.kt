/*
 * Data class holding an optional list of DialogEventBean; @Keep guards it against renaming or
 * removal when code is shrunk.
 */
package com.cydanix.feature.common.bean.event

import androidx.annotation.Keep
import com.cydanix.feature.common.bean.bean.DialogEventBean
import com.daltavia.core.common.bean.BaseBean

@Keep
data class RecommendPopData(
        var events: List<DialogEventBean>? = null
) : BaseBean()
