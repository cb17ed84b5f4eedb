/*
 * Presents the raw refresh stream as a stream of parsed refresh beans; each collect call starts a
 * fresh upstream collection whose elements pass through a RefreshMapCollector bound to this type
 * and lock.
 */
package com.velneto.game.mining.component.subcomponent

import app.wss2.WssMessageBean
import com.velneto.game.mining.bean.GardenGameMessageRefreshBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshFlow(
    private val upstream: Flow<WssMessageBean<GardenGameMessageRefreshBean>>,
    private val type: Type,
    private val lock: Any
) : Flow<GardenGameMessageRefreshBean> {
    override suspend fun collect(collector: FlowCollector<GardenGameMessageRefreshBean>) {
        upstream.collect(RefreshMapCollector(collector, type, lock))
    }
}
