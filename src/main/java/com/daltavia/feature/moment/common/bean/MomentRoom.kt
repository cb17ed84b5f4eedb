/*
 * Holds three nullable integers: an in-room id, a member id and a live mode value.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @ClassName MomentRoom
 */
class MomentRoom : BaseBean() {

    var in_room_id: Int? = null
    var member_id: Int? = null
    var live_mode: Int? = null
}
