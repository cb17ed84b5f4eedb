/*
 * Collects room messages and, after a 500 ms pause, refreshes the captain card tip through static
 * helpers on CaptainCardComponent. The refresh needs ask_first_pay info and a visible tip view,
 * both checked after the pause, and the mic number comes from DranoLorState.liveRoom read at that
 * moment.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.view.View
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.live.room.DranoLorState

/**
 * 直播间消息流收集器
 */
internal class DranoLorRoomMsgCollector(
    private val component: CaptainCardComponent
) : FlowCollector<DranoLorRoomMsg> {
    override suspend fun emit(value: DranoLorRoomMsg) = handleRoomMsg(value)

    /**
     * 处理直播间消息
     *
     * 延迟后，若队长卡提示视图可见，则按 ask_first_pay 信息刷新提示。
     */
    private suspend fun handleRoomMsg(msg: DranoLorRoomMsg) {
        // 延迟500ms
        delay(500)

        // 仅在持有有效的 ask_first_pay 信息且提示视图可见时才处理
        val askFirstPay = CaptainCardComponent.getAskFirstPayBean(component)?.ask_first_pay ?: return

        // 提示视图不存在或不可见时不处理
        val view: View = CaptainCardComponent.getTipsView(component) ?: return
        if (view.visibility != View.VISIBLE) return

        // 查找该用户所在的麦位号，刷新队长卡提示
        val currentRoom = DranoLorState.liveRoom
        // micNum stays null when there is no live room, no mic areas or no mic held by the member,
        // and that null is still passed to the refresh.
        val micNum = currentRoom?.let { room ->
            room.mic_areas?.find { it.uid == askFirstPay.member_id }?.mic_num
        }
        CaptainCardComponent.refreshCaptainCardTips(component, askFirstPay, micNum)
    }
}
