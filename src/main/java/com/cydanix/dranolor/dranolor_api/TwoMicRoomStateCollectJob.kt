/*
 * Passes two-mic room states from the fragment's view model to updateTwoMicRoomState as Int
 * values. collect() attaches a collector that converts, logs and forwards each emitted Number
 * while the flow runs.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 收集逻辑封装类
 * 收集双麦房间状态
 */
class TwoMicRoomStateCollectJob(private val fragment: PublicLiveFragment) {
    
    /**
     * twoMicRoomStateFlow 的收集器（持有 fragment 引用）
     */
    private class TwoMicRoomStateCollector(
        private val fragment: PublicLiveFragment
            ) : FlowCollector<Number> {
        override suspend fun emit(value: Number) {
            // 处理收到的数据
            val intValue = value.toInt()
            // intValue comes from toInt(), which drops any fraction, so 2.7 is logged and
            // forwarded as 2, and this log and the fragment see the same Int.
            Logger2.info(fragment.TAG, "observeFlowDatas:: twoMicRoomState:$intValue")
            fragment.updateTwoMicRoomState(intValue)
        }
    }
    
    /**
     * 在协程中执行收集操作
     */
    suspend fun collect() {
        // ViewModel 或 Flow 为空时直接返回
        fragment.mViewModel?.twoMicRoomStateFlow()?.collect(TwoMicRoomStateCollector(fragment))
    }
}
