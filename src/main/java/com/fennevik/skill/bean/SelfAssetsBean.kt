/*
 * Holds a user's balance, piglet count and wealth-level figures parsed from JSON. Every field has
 * a zero default, so a key missing from the response reads as 0 rather than null.
 */
package com.fennevik.skill.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * Equality and copy() cover all seven constructor fields.
 */
data class SelfAssetsBean(
    // 余额
    @JsonField("total_count") var totalCount: Long = 0,

    // 仔仔数量
    @JsonField("piglet_num") var pigletNum: Long = 0,

    // 富豪lv
    @JsonField("wealth_class") var wealthClass: Int = 0,

    // 富豪等级
    @JsonField("wealth_lv") var wealthLv: Long = 0,

    // 富豪经验值
    @JsonField("wealth_value") var wealthValue: Long = 0,

    // 距离下一级的富豪经验值
    @JsonField("next_wealth_value") var nextWealthValue: Long = 0,

    // 当前等级进度
    @JsonField("current_wealth_progress") var currentWealthProgress: Float = 0f

) : BaseBean()
