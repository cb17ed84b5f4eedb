/*
 * Holds draw pools, level info and per-round draw counters; counters default to 0, lists to null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class CpSpaceCatMagicInfo(
    val draw_pool_list: List<DrawPool>? = null,
    val free_refresh_pool_times: Int? = 0,
    val next_round_draw_times: Int? = 0,
    val level_info: List<LevelInfo>? = null,
    val this_round_pool_score: Int? = 0,
    val this_round_total_draw_times: Int? = 0
) : BaseBean()
