/*
 * Holds reward amounts and a level as Ints defaulting to 0, plus a nullable points_url.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class RewardDetailBean : BaseBean() {
    var points: Int = 0
    var piglet: Int = 0
    var red_envelope: Int = 0
    var level: Int = 0
    var points_url: String? = null
}
