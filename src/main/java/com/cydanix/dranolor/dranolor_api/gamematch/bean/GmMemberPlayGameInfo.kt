/*
 * Pairs a member with the game currently played and recently played games.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class GmMemberPlayGameInfo : BaseBean() {
    var member: Member? = null
    var cur_game_info: GmGameInfo? = null
    var last_plays: List<GmGameInfo>? = null
}
