/*
 * Per-round settlement state holding the round number, current score and target score, each null
 * until set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class GameSettle : BaseBean() {
    /**
     * 第几轮结算
     */
    var rounds: Int? = null

    /**
     * 当前分数
     */
    var cur_scores: Int? = null

    /**
     * 目标分数
     */
    var cur_target_scores: Int? = null


}
