package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class DranoLorToken : BaseBean() {

    /**
     * Same shape as DranoLorRoomWrapper, holding one nullable room.
     */
    var room: DranoLorRoom? = null
}
