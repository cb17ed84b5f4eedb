/*
 * Wraps a single nullable DranoLorRoom under the field name room.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class DranoLorRoomWrapper : BaseBean() {

    var room: DranoLorRoom? = null
}
