package com.daltavia.core.market.model

/**
 * 华为应用市场，归因数据
 */
data class HuaweiAttributionBean(
    /**
     * 归因CID
     */
    var legacyCid: String? = null,
    /**
     * 点击时间
     */
    var clickTime: String? = null,
    /**
     * 安装时间
     */
    var installTime: String? = null,
    /**
     * 下载时间
     */
    var downloadTime: String? = null,
    var trackId: String? = null
)
