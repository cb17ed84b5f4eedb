package com.quararo.cydanix.dranolor.common.bean

import app.core.base.data.bean.BaseBean

class DranoLorToken : BaseBean() {
    /**
     * Null when the payload carries no room.
     */
    var room: DranoLorRoom? = null
}
