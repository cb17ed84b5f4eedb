/*
 * Logs each room-disband message for CaptainCardComponent and, when checkSpecialShowType passes,
 * hides textView1 in the live page's top view.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveBinding
import com.cydanix.hide
import kotlinx.coroutines.flow.FlowCollector

class RoomDisbandCollector(private val component: CaptainCardComponent) :
    FlowCollector<DranoLorRoomMsg?> {

    override suspend fun emit(value: DranoLorRoomMsg?) {
        Logger2.debug("CaptainCardComponent", "车队消息-解散车队=$value ")
        if (component.checkSpecialShowType()) {
            // A binding of any other type casts to null, so the hide is skipped rather than
            // failing.
            val binding =
                component.binding() as? FragmentPublicLiveBinding
            binding?.topView?.mBinding?.textView1?.hide()
        }
    }
}
