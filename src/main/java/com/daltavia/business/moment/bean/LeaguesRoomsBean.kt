/*
 * Groups MomentLivingRoomBean lists under families, room3 and room6; each list stays null until
 * assigned.
 */
package com.daltavia.business.moment.bean

import com.cydanix.core.common.data.live.MomentLivingRoomBean
import com.daltavia.core.common.bean.BaseBean

class LeaguesRoomsBean : BaseBean() {
    var families: ArrayList<MomentLivingRoomBean>? = null
    var room3: ArrayList<MomentLivingRoomBean>? = null
    var room6: ArrayList<MomentLivingRoomBean>? = null
}
