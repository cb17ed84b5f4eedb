/*
 * Launches each of the cat tab fragment's five flow collectors as its own coroutine, so a
 * collector that suspends for a long time does not hold up the others; cancelling the scope stops
 * them all.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveFlowDataLauncher(private val fragment: TabCpSpaceCatFragment) {
    // 在同一作用域内并行收集各数据流
    fun launchAll(scope: CoroutineScope) {
        scope.launch { CalneRexInfoFlowCollect(fragment).collect() }
        scope.launch { CalneRexConfigFlowCollect(fragment).collect() }
        scope.launch { CpRelationFlowCollect(fragment).collect() }
        scope.launch { FeedCatStateCollector(fragment).collect() }
        scope.launch { MagicInfoFlowCollect(fragment).collect() }
    }
}
