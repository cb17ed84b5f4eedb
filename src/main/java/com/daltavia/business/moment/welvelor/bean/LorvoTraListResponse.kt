/*
 * Carries a page of lobby rooms, the guide lobby and seat ids, and a session id.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class LorvoTraListResponse : BaseBean() {
    var lobby_rooms: List<LorvoTraItemBean>? = null

    var guide_lobby_id: Long? = null

    var guide_seat_id: Int? = null

    var session_id: String? = null
}
