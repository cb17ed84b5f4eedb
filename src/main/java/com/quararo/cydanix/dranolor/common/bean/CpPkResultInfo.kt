/*
 * Carries a CP PK outcome; result defaults to 0, which equals CP_PK_RESULT_DRAW, so an unset
 * result reads as a draw.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class CpPkResultInfo : BaseBean() {
    var gold_desc: String? = null
    var gold_integral = 0
    var intimacy = 0
    var pk_type = 0
    var result = 0
    var win_times = 0

    companion object {
        const val CP_PK_RESULT_DRAW = 0
        const val CP_PK_RESULT_WIN = 1
        const val CP_PK_RESULT_FAIL = 2
    }
}
