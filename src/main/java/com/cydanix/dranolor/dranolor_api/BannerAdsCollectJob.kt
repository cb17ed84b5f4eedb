/*
 * Forwards banner ad beans from the fragment's view model to the fragment. collect() attaches a
 * collector that logs each bean and passes it to showAdBanners, and it suspends for as long as the
 * flow keeps running.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import com.cydanix.ads.bean.AdsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 收集逻辑封装类
 * 收集广告横幅数据并交给 fragment 展示
 */
class BannerAdsCollectJob(private val fragment: PublicLiveFragment) {
    
    /**
     * bannerAdsFlow 的收集器（持有 fragment 引用）
     */
    private class BannerAdsCollector(
        private val fragment: PublicLiveFragment
                    ) : FlowCollector<AdsBean> {
        override suspend fun emit(value: AdsBean) {
            // 处理收到的数据
            Logger2.info(fragment.TAG, "observeFlowDatas:: bannerAdsData:$value")
            // Called once per emitted bean, after the log line, in arrival order within the
            // collecting coroutine.
            fragment.showAdBanners(value)
        }
    }
    
    /**
     * 在协程中执行收集操作
     */
    suspend fun collect() {
        // ViewModel 或 Flow 为空时直接返回
        fragment.mViewModel?.bannerAdsFlow()?.collect(BannerAdsCollector(fragment))
    }
}
