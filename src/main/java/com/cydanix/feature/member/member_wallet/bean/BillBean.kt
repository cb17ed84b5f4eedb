package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Wallet summary. Flags documented as 0/1 are Booleans here, except cash_freeze, which stays a
 * Long and is compared to 1.
 */
class BillBean: BaseBean() {


    var auth_anchor :Boolean = false//主播信息认证0=未认证1=已认证

    var balance :Long = 0//余额,单位 0.01元，例:20000人民币为200元

    var balance_to_score :ArrayList<ExchangeTypeBean>? = null//余额转缘分币选项

    var cash_freeze :Long = 0//1=提现冻结 0 = 未冻结

    var cash_freeze_reason :String? = null//冻结原因，字符串

    var change_limit :Boolean = false//余额兑换缘分币是否有限制 0=无 1=有限制

    var score :Long = 0//缘分币数量

    var score_about_balance :Long = 0//兑换金额 由于缘分币是int,为0.01的倍数

    var score_to_balance :ArrayList<ExchangeTypeBean>? = null//缘分币转余额选项

    var score_to_coin :ArrayList<ExchangeTypeBean>? = null//缘分币转金币选项

    var show_balance_exchange_coin :Boolean = false// 余额转缘分币是否展示入口 1=展示 0=不展示

    var show_withdraw :Boolean = false//是否显示提现 0否 1是

    var total_group_score :Long = 0//总团长红包，单位 0.01元

    var unsettled :Long = 0//未结算的虚拟币数量+realmoney，单位 0.01元

    var withdraw_limit :Boolean = false//是否有余额转缘分币限制 0=无 1=有限制

    var coin :Long = -1// 金币数量，-1 表示未返回

    var default_tab :Int = 0//默认激活tab

    var group_leader_id: String? = null//群主id

    /**
     * Nullable although it defaults to false, so a missing field can still end up null and must be
     * handled.
     */
    var show_wallet: Boolean? = false//是否展示左下角tab

}
