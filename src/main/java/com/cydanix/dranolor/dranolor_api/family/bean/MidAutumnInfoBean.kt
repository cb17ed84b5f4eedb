/*
 * Pairs an Int level, 0 by default, with an optional GiftReward.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class MidAutumnInfoBean : BaseBean() {
    var level: Int = 0
    var reward: GiftReward? = null
}
