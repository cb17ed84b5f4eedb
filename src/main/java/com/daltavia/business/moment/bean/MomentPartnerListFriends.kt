/*
 * Page of living rooms with a total, league rooms and a has_more flag.
 */
package com.daltavia.business.moment.bean

import com.cydanix.core.common.data.live.MomentLivingRoomBean
import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

class MomentPartnerListFriends : BaseBean() {
    var total: Int? = 0
    var list: ArrayList<MomentLivingRoomBean>? = null
    var leagues: LeaguesRoomsBean? = null
    /**
     * Starts true until a response sets it.
     */
    var has_more = true
}
