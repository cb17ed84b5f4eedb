/*
 * One conversion option, the element type of BillBean's option lists; its three amounts default to
 * -1 rather than 0.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class ExchangeTypeBean : BaseBean() {

    var balance :Long = -1
    var coin :Long = -1
    var desc :String = ""
    var score :Long = -1
    var available :Boolean = false//是否可用
    var first_time :Boolean = false//是否第一次
}
