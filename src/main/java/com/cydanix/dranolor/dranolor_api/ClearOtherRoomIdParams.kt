/*
 * Nulls other_room_id on the given WssParams, mutating that object in place.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.wss.bean.WssParams

internal object ClearOtherRoomIdParams : Function1<WssParams, Unit> {
    override fun invoke(wssParams: WssParams) {
        wssParams.other_room_id = null
    }
}
