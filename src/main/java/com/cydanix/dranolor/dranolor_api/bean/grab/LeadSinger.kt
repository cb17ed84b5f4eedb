/*
 * Avatar link, nickname and user id of the singer held in GrabSongInfo.lead_singer.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.daltavia.core.common.bean.BaseBean

class LeadSinger : BaseBean() {
    var avatar_url: String? = null
    var nickname: String? = null
    var user_id: String? = null
}
