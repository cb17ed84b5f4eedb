/*
 * Holds a single nullable label, exposed as a plain Java field.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class RoomTag :BaseBean(){
    @JvmField
    var label: String? = null
}
