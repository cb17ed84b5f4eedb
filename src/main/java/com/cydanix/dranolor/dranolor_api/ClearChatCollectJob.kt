/*
 * Turns clear-chat signals from the fragment's view model into calls to notifyClearChat. collect()
 * attaches a collector that logs each signal first and suspends while the flow runs.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 收集逻辑封装类
 * 收集清空聊天列表的通知
 */
class ClearChatCollectJob(private val fragment: PublicLiveFragment) {
    
    /**
     * clearChatFlow 的收集器（持有 fragment 引用）
     */
    private class ClearChatCollector(
        private val fragment: PublicLiveFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // 处理收到的数据
            Logger2.info(fragment.TAG, "observeFlowDatas:: clearChatListData:$value")
            // Runs on every emission whether the value is true or false, because the value is only
            // logged.
            fragment.notifyClearChat()
        }
    }
    
    /**
     * 在协程中执行收集操作
     */
    suspend fun collect() {
        // ViewModel 或 Flow 为空时直接返回
        fragment.mViewModel?.clearChatFlow()?.collect(ClearChatCollector(fragment))
    }
}
