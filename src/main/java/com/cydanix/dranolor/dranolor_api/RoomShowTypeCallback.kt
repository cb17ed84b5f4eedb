package com.cydanix.dranolor.dranolor_api

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

/**
 * Forwards the room's show type to the callback, or false on failure.
 */
class RoomShowTypeCallback(
    private val callback: Function2<Boolean, Int?, Unit>
) : Function2<Boolean, Any?, Unit> {
    override fun invoke(success: Boolean, result: Any?) {
        if (success) {
            val callback = this.callback
            val roomShowType = (result as? DranoLorRoom)?.show_type
            // A successful result that is not a DranoLorRoom or has no show type never invokes
            // the callback at all.
            if (roomShowType != null) {
                val i = roomShowType
                callback.invoke(true, Integer.valueOf(i))
                return
            }
            return
        }
        // Only failure reports false with a null type.
        this.callback.invoke(false, null)
    }
}
