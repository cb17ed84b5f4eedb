/*
 * Flow adapter for auto-pick messages: collecting it collects the raw upstream through an
 * AutoPickMapCollector, which parses each message with the given type and lock before passing it
 * to the caller's collector.
 */
package com.velneto.game.mining.component.subcomponent

import app.wss2.WssMessageBean
import com.velneto.game.mining.bean.GardenGameMessageAutoPickBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoPickFlow(
    private val upstream: Flow<WssMessageBean<GardenGameMessageAutoPickBean>>,
    private val type: Type,
    private val lock: Any
) : Flow<GardenGameMessageAutoPickBean> {
    override suspend fun collect(collector: FlowCollector<GardenGameMessageAutoPickBean>) {
        upstream.collect(AutoPickMapCollector(collector, type, lock))
    }
}
