/*
 * Handles a finished assist request by marking the packet-rain member held in DranoLorState as
 * assisted and raising its assisted count. It then redraws the chat list and posts a ReloadEvent.
 * invoke forwards to onAssistResult, and neither the call nor the info is read.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import com.cydanix.dranolor.dranolor_api.bean.packetrain.AssistResultInfo
import com.daltavia.core.common.api.ResponseBaseBean
import app.event.ReloadEvent
import app.base2.EventBus
import app.live.room.DranoLorState
import retrofit2.Call

class AssistResultCallback(
    adapter: ChatListAdapter
) : Function2<Call<ResponseBaseBean<AssistResultInfo>>, AssistResultInfo?, Unit> {

    fun onAssistResult(
        call: Call<ResponseBaseBean<AssistResultInfo>>,
        info: AssistResultInfo?
    ) {
        val state = DranoLorState
        state.packetRainMember?.assisted = true
        val packetRainMember = state.packetRainMember
        if (packetRainMember != null) {
            // A null count is treated as 0, so null becomes 1 and 2 becomes 3.
            packetRainMember.assisted_times = (state.packetRainMember?.assisted_times ?: 0) + 1
        }
        // The state is changed first, so the full redraw sees the updated member.
        this.adapter.notifyDataSetChanged()
        EventBus.post(ReloadEvent())
    }

    /** 持有适配器引用，用于刷新列表 */
    private val adapter: ChatListAdapter = adapter

    override fun invoke(call: Call<ResponseBaseBean<AssistResultInfo>>, info: AssistResultInfo?) {
        onAssistResult(call, info)
    }
}
