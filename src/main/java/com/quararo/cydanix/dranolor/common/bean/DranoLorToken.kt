/*
 * Wraps a single DranoLorRoom, which stays null until it is set.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class DranoLorToken : BaseBean() {
    var room: DranoLorRoom? = null
}
