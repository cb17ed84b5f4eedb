/*
 * Holds a nullable title, body and avatar URL; @Keep keeps the shrinker from renaming them.
 */
package com.daltavia.core.common.event.moment

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
data class PushInAppData(
    var title: String?,
    var body: String?,
    var avatar_url: String?
) : BaseBean()
