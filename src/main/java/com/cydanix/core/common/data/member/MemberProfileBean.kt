/*
 * Profile counters for another user: follow counts as Ints, visitor counts as Strings, and a list
 * of tag cards.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * Description: 对方个人信息数据
 */
class MemberProfileBean : BaseBean() {
    var cards: List<MemberNewTag>? = null
    var count_be_followed: Int? = null
    var count_both_follow: Int? = null
    var count_follow: Int? = null
    var count_visitor_all: String? = null
    var count_visitor_new: String? = null
}
