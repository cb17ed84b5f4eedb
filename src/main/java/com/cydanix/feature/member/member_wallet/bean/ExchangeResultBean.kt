/*
 * Carries a count and a balance, each nullable and defaulting to zero.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class ExchangeResultBean: BaseBean(){
    var count :Int? = 0
    var balance :Int? = 0
}
