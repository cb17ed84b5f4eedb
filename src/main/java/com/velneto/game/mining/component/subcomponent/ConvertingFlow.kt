package com.velneto.game.mining.component.subcomponent

import com.alrivio.core.common.data.live.DranoLorRoomMsgCommon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/**
 * Adapts the raw message flow into DranoLorRoomMsgCommon values. The lock must be shared by
 * every subscriber of the same messages so that conversion happens only once.
 */
internal class ConvertingFlow(
    private val flow: Flow<Any?>,
    private val type: Type?,
    private val lock: Any,
) : Flow<DranoLorRoomMsgCommon> {
    override suspend fun collect(collector: FlowCollector<DranoLorRoomMsgCommon>) {
        flow.collect(
            ConvertingCollector(
                collector,
                type,
                lock
            )
        )
    }
}
