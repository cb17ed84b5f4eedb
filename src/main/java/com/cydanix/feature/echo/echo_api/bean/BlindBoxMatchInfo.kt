/*
 * Carries one matched user's profile, opening lines and tags, which the match screen passes to
 * BlindBoxMatchResultFragment once polling succeeds.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class BlindBoxMatchInfo : BaseBean() {
    // 匹配的用户信息
    var member_id: String? = null
    // 头像
    var avatar_url: String? = null
    // 昵称
    var nickname: String? = null
    // 关于我
    var saying: String? = null
    // 开场白 多条
    var prologue: List<String>? = null
    // 标签
    var tags: List<FirstLevelTag>? = null
}
