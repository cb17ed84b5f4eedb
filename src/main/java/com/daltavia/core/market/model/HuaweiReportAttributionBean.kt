/*
 * Carries Huawei attribution data for reporting. The callback, aid, cid and ts fields must be
 * passed, while marketType and accountId default to null.
 */
package com.daltavia.core.market.model

import androidx.annotation.Keep

/**
 * 华为应用市场，上报归因数据
 */
@Keep
data class HuaweiReportAttributionBean(
    var callback: String?,
    var aid: String?,
    var cid: String?,
    /**
     * 归因的时间
     */
    var ts: String?,
    /**
     * 当前应用市场
     */
    var marketType: String? = null,

    /**
     * 账号id
     */
    var accountId: String? = null
) {
    /**
     * Unlike the Honor bean, there is no code check here; only marketType and accountId must be
     * non-empty.
     */
    fun isValid(): Boolean {
        return marketType.isNullOrEmpty().not() && accountId.isNullOrEmpty().not()
    }
}
