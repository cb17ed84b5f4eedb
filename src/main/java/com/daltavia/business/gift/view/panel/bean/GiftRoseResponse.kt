/*
 * Wealth and count figures, all numeric and starting at zero; current_wealth_progress is a Float,
 * wealth_class an Int, the rest Long.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物数据实体
 */
@Keep
class GiftRoseResponse : BaseBean() {
    var wealth_class = 0
    var wealth_value: Long = 0
    var wealth_lv: Long = 0
    var next_wealth_value: Long = 0
    var current_wealth_progress = 0f
    var total_count: Long = 0
    var piglet_num: Long = 0
}
