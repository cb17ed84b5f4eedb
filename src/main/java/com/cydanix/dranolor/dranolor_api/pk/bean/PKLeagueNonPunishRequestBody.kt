/*
 * Carries a pk_id, a room id and a list of target uids, all starting null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

class PKLeagueNonPunishRequestBody : BaseBean() {
    var pk_id: Int? = null
    var room_id: String? = null
    var target_uids: List<String>? = null
}
