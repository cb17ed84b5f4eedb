/*
 * Holds seven nullable description texts for coin balance, guard rules and wallet views; every
 * field stays null until something assigns it, so readers must handle null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class CoinConfig : BaseBean() {

    var coin_balance_descrip: String? = null
    var guard_rules_descrip: String? = null
    var guard_rules_descrip2: String? = null
    var wallet_score_tips_descrip: String? = null
    var wallet_unsettled_balance_descrip: String? = null
    var wallet_withdraw_balance_descrip: String? = null
    var wallet_withdraw_tips_descrip: String? = null
}
