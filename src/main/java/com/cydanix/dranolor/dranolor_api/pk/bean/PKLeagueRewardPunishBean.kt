/*
 * Groups contribution members, awards in two shapes, punishments, an impunity count and the
 * current user's own ContributionMember entry.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

class PKLeagueRewardPunishBean : BaseBean() {
    var list: ArrayList<ContributionMember>? = null
    var award_data: ArrayList<AwardItem>? = null
    var award_data_v2: ArrayList<AwardItemV2>? = null

    var punish_data: ArrayList<PunishItem>? = null
    var impunity_times: Int? = 0

    var self_data: ContributionMember? = null
}
