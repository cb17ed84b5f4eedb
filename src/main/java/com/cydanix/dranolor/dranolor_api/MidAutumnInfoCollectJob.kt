/*
 * Delivers mid-autumn info beans from the fragment's view model to the fragment. collect()
 * attaches a collector holding the same fragment, which logs each bean under the fragment's tag
 * and passes it to updateMidAutumnInfo, and it suspends while the flow runs.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 收集逻辑封装类
 * 收集中秋活动信息并交给 fragment 更新
 */
class MidAutumnInfoCollectJob(private val fragment: PublicLiveFragment) {
    
    /**
     * midAutumnInfoFlow 的收集器（持有 fragment 引用）
     */
    private class MidAutumnInfoCollector(
        private val fragment: PublicLiveFragment
            ) : FlowCollector<MidAutumnInfoBean> {
        override suspend fun emit(value: MidAutumnInfoBean) {
            // 处理收到的数据
            Logger2.info(fragment.TAG, "observeFlowDatas:: midAutumnInfoData:$value")
            // The bean is handed over unchanged, once per emission, after it has been logged.
            fragment.updateMidAutumnInfo(value)
        }
    }
    
    /**
     * 在协程中执行收集操作
     */
    suspend fun collect() {
        // ViewModel 或 Flow 为空时直接返回
        fragment.mViewModel?.midAutumnInfoFlow()?.collect(MidAutumnInfoCollector(fragment))
    }
}
