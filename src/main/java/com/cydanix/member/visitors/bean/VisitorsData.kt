/*
 * Wraps a nullable list of LikedMeMember entries, null until assigned.
 */
package com.cydanix.member.visitors.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @Description 喜欢过我的人数据
 */
class VisitorsData : BaseBean() {
    var user_list: MutableList<LikedMeMember>? = null
}
