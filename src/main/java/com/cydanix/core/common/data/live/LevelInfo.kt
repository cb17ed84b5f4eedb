package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

/**
 * 房间等级
 */
data class LevelInfo(
        /**
         * 等级
         */
        val level_id: Int? = null,
        /**
         * 等级名称
         */
        val level_name: String? = null,
        /**
         * 等级分
         */
        val need_score: Int? = null,
        /**
         * 奖励等级
         */
        val rewards: List<Reward>? = null,
) : BaseBean() {

}
