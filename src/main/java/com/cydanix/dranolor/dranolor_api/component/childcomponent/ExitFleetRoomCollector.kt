/*
 * Handles each exit-fleet event from a flow by logging it. When
 * CaptainCardComponent.checkSpecialShowType accepts the component, it also hides textView1 in the
 * top view of the component's FragmentPublicLiveBinding.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveBinding
import com.cydanix.hide
import com.daltavia.core.common.event.dranolor.EventExitFleetRoom
import kotlinx.coroutines.flow.FlowCollector

/**
 * 退出车队房间收集器
 */
class ExitFleetRoomCollector(private val component: CaptainCardComponent) : FlowCollector<EventExitFleetRoom> {
    override suspend fun emit(value: EventExitFleetRoom) {
        handleExitFleetRoom(value)
    }

    private suspend fun handleExitFleetRoom(data: EventExitFleetRoom) {
        Logger2.debug("CaptainCardComponent", "退出车队 ")
        // If findBinding returns null, or any link in the chain is null, the hide is skipped.
        if (CaptainCardComponent.checkSpecialShowType(component)) {
            (component.findBinding() as FragmentPublicLiveBinding?)?.topView?.mBinding?.textView1?.hide()
        }
    }
}
