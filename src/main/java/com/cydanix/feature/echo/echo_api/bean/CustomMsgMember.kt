/*
 * Carries the member profile embedded in custom messages, with helpers that derive gender from the
 * sex code.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 自定义消息中mMember 字段
 */
class CustomMsgMember : BaseBean() {
    var id: String? = null
    var avatar_url: String? = null
    var nickname: String? = null
    // 0 表示男性
    var sex: Int? = 0
    var age: Int? = null
    var online: Int? = null
    var is_vip: Boolean? = null

    /**
     * Null or any nonzero code counts as female, so exactly one of isFemale and isMale is true.
     */
    fun isFemale() = sex == null || sex != 0
    fun isMale() = sex == 0
}
