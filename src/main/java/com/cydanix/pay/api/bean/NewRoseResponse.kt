/*
 * Balance bean in which unsettled_gold and gold are nullable Longs that start at zero.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class NewRoseResponse : BaseBean() {
    var unsettled_gold: Long? = 0
    var gold: Long? = 0
}
