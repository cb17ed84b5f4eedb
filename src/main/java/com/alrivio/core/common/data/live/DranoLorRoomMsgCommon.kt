/*
 * Base bean for room messages that carries an optional member, which stays null until assigned.
 */
package com.alrivio.core.common.data.live

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

open class DranoLorRoomMsgCommon : BaseBean() {
    var member: DranoLorMember? = null
}
