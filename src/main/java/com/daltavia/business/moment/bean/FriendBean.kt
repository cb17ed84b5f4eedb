/*
 * A friend entry with member id, id, avatar, nickname, sex and age, all nullable.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class FriendBean(

        var member_id: String? = null,
        var id: String? = null,
        var avatar_url: String? = null,
        var nickname: String? = null,
        var sex: Int? = null,
        var age: Int? = null

) : BaseBean()
