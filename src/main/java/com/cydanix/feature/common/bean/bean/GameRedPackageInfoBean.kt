package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class GameRedPackageInfoBean :BaseBean() {
    /**
     * Lists default to empty rather than null, so callers can iterate without checks.
     */
    var cash_stage: List<GameRedPackageWithdrawBean> = emptyList()
    var red_packet: Long = 0L
    /**
     * Unlike the lists, this stage may be null when absent.
     */
    var fixed_invite_stage: GameRedPackageWithdrawBean?=null
    var has_invite_red_packet_entrance : Boolean = false
    var month_cashed: Long = 0L
    var month_limit: Long = 0L
    var float_items: List<GameRedPackageWithdrawMsgBean> = emptyList()
    var min_cash_red_packet: Long = 0L
    /** Gold coins of the daily reward that the page's refresh text names. */
    var task_daily_rose: Long = 0L
    /** Withdraw mode: 2 means a withdrawal first needs enough stamina. */
    var stamina: Int = 0
    /** Whether the member has the stamina a mode-2 withdrawal needs. */
    var stamina_enough: Boolean = false
}
