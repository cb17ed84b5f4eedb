/*
 * Holds one member's id, nickname, avatar, weekly contribution and rank; the two numbers default
 * to 0 rather than null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

class ContributionMember : BaseBean() {

    /**
     * 用户id
     */
    var member_id: String? = null

    /**
     * 用户昵称
     */
    var nickname: String? = null

    /**
     * 用户头像
     */
    var avatar_url: String? = null

    /**
     * 周贡献值
     */
    var week_contribution: Int? = 0

    /**
     * 排行
     */
    var rank: Int? = 0
}
