/*
 * Data class wrapping a nullable list of members; equality compares that list.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

data class FollowInfo(
        /** 关注的列表 **/
        var list: List<Member>? = null) : BaseBean()
