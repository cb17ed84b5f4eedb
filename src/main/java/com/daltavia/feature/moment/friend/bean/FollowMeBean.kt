/*
 * Describes one follow record: a numeric follow type, an id, created and updated timestamps, and a
 * nested User summary.
 */
package com.daltavia.feature.moment.friend.bean

import com.daltavia.core.common.bean.BaseBean

class FollowMeBean : BaseBean() {
    var follow_type: Int? = 0
    var created_at: Long? = null
    var id: Int? = null
    var updated_at: Long? = null
    var user: User? = null

    /**
     * As a data class, User compares and hashes by all six fields.
     */
    data class User(
        var age: Int?,
        var avatar_url: String?,
        var id: String?,
        var member_id: Int?,
        var nickname: String?,
        var sex: Int?
    ): BaseBean()
}
