/*
 * Carries Honor market attribution data. Every field is mutable and has a default, so an instance
 * can start empty and be filled in, and isValid decides whether it is usable.
 */
package com.daltavia.core.market.model

import androidx.annotation.Keep

/**
 * 荣耀应用市场，归因数据
 */
@Keep
data class HonorAttributionBean(
    /**
     * 0:成功，其余为失败
     */
    var code: Int = -1,
    var callback: String? = null,
    var aid: String? = null,
    var cid: String? = null,
    /**
     * 点击时间
     */
    var clickTime: String? = null,
    /**
     * 安装时间
     */
    var installTime: String? = null,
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
     * Valid only when code is 0 and both marketType and accountId are non-empty, so code 0 with
     * accountId "" fails.
     */
    fun isValid(): Boolean {
        return code == 0 && marketType.isNullOrEmpty().not() && accountId.isNullOrEmpty().not()
    }
}
