/*
 * Plain bean describing a mic position as a screen point together with a width and height.
 */
package com.cydanix.core.common.data.gift

import android.graphics.PointF
import com.daltavia.core.common.bean.BaseBean

class MicPositionInfo : BaseBean() {
    var position : PointF?= null
    var width : Int =0
    var height : Int =0


    /**
     * Prints all three fields for logging; an unset position shows as null.
     */
    override fun toString(): String {
        return "MicPositionInfo(position=$position, width=$width, height=$height)"
    }

}
