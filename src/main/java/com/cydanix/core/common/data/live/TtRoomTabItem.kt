/*
 * Room tab data class; mode and name are required, sub_requires defaults to 0, and
 * isRecommendFriend is read-only.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class TtRoomTabItem(
        var mode: Int,
        var name: String,
        var sub_requires: Int = 0,
        val isRecommendFriend: Boolean = false//是否是推荐好友模式
) : BaseBean()
