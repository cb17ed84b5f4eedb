/*
 * Suspend block that stores packet rain member info in shared room state, then emits it with the
 * first and relive flags through the model's packet rain flow.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import kotlinx.coroutines.CoroutineScope
import app.live.room.DranoLorState
import app.dranolor.state.RedPacketRainInfoChangedData

class RedPacketRainCoroutine(
    private val data: Any?,
    private val model: PublicLiveViewModel,
    private val isFirst: Boolean?,
    private val isFromRelive: Boolean?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Data of any other type is passed as null, both here and in the emitted event.
        DranoLorState.setPacketRainMember(data as? PacketRainMemberInfo)
        PublicLiveViewModel.redPacketRainFlow(model).emit(
            RedPacketRainInfoChangedData(data as? PacketRainMemberInfo, isFirst, isFromRelive)
        )
    }
}
