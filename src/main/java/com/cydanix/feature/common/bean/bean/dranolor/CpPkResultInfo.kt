/*
 * Carries the settlement of a CP PK: gained intimacy and gold, the result code, win streak, PK
 * type and reward items.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

/**
 * CP-PK 结算信息
 */
class CpPkResultInfo : BaseBean() {

    var intimacy : Int = 0 // 增加的亲密度
    var gold_integral : Int = 0 // 增加的金币数
    var gold_desc : String? = null // 金币描述
    /**
     * Compared against the companion constants: 0 draw, 1 win, 2 fail.
     */
    var result : Int = 0 // PK结果
    var win_times : Int = 0 //连胜场数
    var pk_type : Int = 0 // PK类型
    var reward : List<CpPkRewardItemBean>? = null

    companion object {
        // PK结果-平局
        const val CP_PK_RESULT_DRAW = 0
        // PK结果-胜利
        const val CP_PK_RESULT_WIN = 1
        // PK结果-失败
        const val CP_PK_RESULT_FAIL = 2
    }
}
