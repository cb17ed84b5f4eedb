/*
 * Flow for ripening-time beans: nothing is read from upstream until collect is called, which then
 * routes every raw message through a RipeTimeMapCollector for parsing before the downstream
 * collector sees it.
 */
package com.velneto.game.mining.component.subcomponent

import app.wss2.WssMessageBean
import com.velneto.game.mining.bean.GardenGameMessageRipeTimeChangeBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RipeTimeFlow(
    private val upstream: Flow<WssMessageBean<GardenGameMessageRipeTimeChangeBean>>,
    private val type: Type,
    private val lock: Any
) : Flow<GardenGameMessageRipeTimeChangeBean> {
    override suspend fun collect(collector: FlowCollector<GardenGameMessageRipeTimeChangeBean>) {
        upstream.collect(RipeTimeMapCollector(collector, type, lock))
    }
}
