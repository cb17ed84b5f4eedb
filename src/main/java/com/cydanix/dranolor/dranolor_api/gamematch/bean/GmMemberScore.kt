/*
 * Carries one player's settlement row, with win flag, score, rank, duration and follow, AI and
 * escape flags, as used in GmSettlementResult.user_result.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 撮合玩家得分信息
 */
class GmMemberScore : BaseBean() {
    /**
     * is_win is an Int flag, unlike the Boolean flags below.
     */
    var is_win: Int = 0
    var member_id: String? = null
    var score: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var id: String? = null
    var game_duration: Int = 0
    var rank: Int = 0
    var has_send: Boolean = false
    var has_follow: Boolean = false
    var is_ai: Boolean = false
    var is_escaped: Boolean = false
}
