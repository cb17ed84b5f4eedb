/*
 * Holds one user's profile fields, each nullable, as a BaseBean data class.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class User(
    var age: Int?,
    var avatar_url: String?,
    var id: String?,
    var member_id: Int?,
    var nickname: String?,
    var sex: Int?
) : BaseBean()
