/*
 * Holds a nullable avatar URL, user id and nickname; @Keep keeps the shrinker from removing or
 * renaming the class.
 */
package com.daltavia.core.common.event.moment

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
data class FollowMeMsgData(
    var avatar_url: String?,
    var user_id: String?,
    var nickname: String?
) : BaseBean()
