/*
 * Room summary with type, mode, lock state and theme; it is open so it can be subclassed, and it
 * is unlocked by default.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

open class MomentLivingRoomInfoBean : BaseBean() {
    var id: Int? = 0
    var room_type: Int? = null  //大的直播类型
    var ext: MomentLiveExtBean? = null
    var mode: Int? = null   //小的直播类型
    var lock_state: Boolean = false  //房间状态:false -> 公开
    var title_theme: String? = null   //房间主题
}
