/*
 * Plain holder of a market activation response, and @Keep preserves the class and its fields from
 * code shrinking.
 */
package com.daltavia.core.market.model

import androidx.annotation.Keep

@Keep
class ActiveResult {
    /**
     * 当前应用市场
     */
    var market_type: String? = null

    /**
     * 错误码
     */
    var code: Int? = 0

    var show_wechat_login: Int? = 0

    /**
     * 结果信息
     */
    var message: String? = null

}
