/*
 * Carries mic_num, state and the related ids for a live mic; all six fields are nullable and start
 * null.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveMicStateInfo : BaseBean() {
    var income_value: Long? = null
    var member_id: Int? = null
    var mic_num: Int? = null
    var mic_switch_nature: Int? = null
    var state: Int? = null
    var uid: String? = null
}
