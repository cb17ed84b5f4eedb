/*
 * Holds one red-package record and formats it for display. The amount gets a sign prefix, and the
 * seconds timestamp becomes a date string.
 */
package com.quararo.game.game_redpackage.bean

import app.util.TimeFormatter as DateUtils
import com.cydanix.MoneyFormatter
import com.daltavia.core.common.bean.BaseBean

import java.util.Date

class GameRedPackageRecordBean : BaseBean() {
    var amount: Long = 0
    var created_timestamp: Long = 0
    var desc: String? = null

    /**
     * 显示的金额
     */
    fun getShowAmount(): String {
        // Zero and positive amounts get a plus sign, and negative ones get no prefix here, so any
        // minus sign is left to MoneyFormatter.
        val showAmount = if (amount < 0) {
            ""
        } else {
            "+"
        }

        return showAmount + MoneyFormatter.formatAmount(amount)
    }

    /**
     * 显示的日期
     */
    fun getShowDate(): String {
        // The timestamp is treated as seconds and multiplied into the milliseconds Date expects,
        // so 1 becomes Date(1000).
        return DateUtils.formatDate(Date(created_timestamp * 1000), "yyyy.MM.dd HH:mm:ss")
    }
}
