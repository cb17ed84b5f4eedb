/*
 * Holds one withdrawal record: its money, an integer status, an error message, wx profile fields
 * and two timestamps in seconds. Helper methods turn the amount and both timestamps into display
 * strings.
 */
package com.quararo.game.game_redpackage.bean

import app.util.TimeFormatter as DateUtils
import com.cydanix.MoneyFormatter
import com.daltavia.core.common.bean.BaseBean

import java.util.Date

class GameWithDrawRecordBean:BaseBean() {
    var cash_err_msg: String? = null
    var created_at: Long = 0
    var money: Long = 0
    var receive_at: Long = 0
    var status: Int = 0
    var wx_avatar: String? = null
    var wx_nick_name: String? = null
    var wx_query: String? = null


    /**
     * 显示的金额
     */
    fun getShowAmount(): String {
        // The minus is added every time, whatever the sign of money.
        return  "-" + MoneyFormatter.formatAmount(money)
    }

    /**
     * 显示的申请日期
     */
    fun getShowApplyDate(): String {
        // Converts seconds to milliseconds, so created_at 2 becomes Date(2000).
        return DateUtils.formatDate(Date(created_at * 1000), "yyyy.MM.dd HH:mm:ss")
    }

    /**
     * 显示的收货日期
     */
    fun getShowReceiveDate(): String {
        // receive_at is also in seconds, and a zero value formats as the epoch start rather than a
        // blank.
        return DateUtils.formatDate(Date(receive_at * 1000), "yyyy.MM.dd HH:mm:ss")
    }


}
