/*
 * A list of follow relations with a nullable has_more flag.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

data class FriendFollowList(
    var has_more: Boolean?,
    var list: List<FriendFollow>?
) : BaseBean()
