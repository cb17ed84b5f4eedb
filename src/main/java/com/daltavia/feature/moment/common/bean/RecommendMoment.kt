/*
 * Holds one page of recommended moments with a status code, a has_more paging flag and friend
 * counts, nicknames and flags.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class RecommendMoment : BaseBean() {
    var moment_list: List<Moment>? = null
    var status: Int = 0
    var has_more: Boolean? = false
    var friend_nums: Int? = 0
    var friends_nickname: List<String>? = null
    var all_friends_pushed: Boolean? = false
    var friends_pulished: Boolean? = false
}
