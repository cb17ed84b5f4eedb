/*
 * Holds one member's mic fields; the Int, String and Long fields start null, while sightless and
 * player default to false instead.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class PublicLiveMicStateInfo : BaseBean() {

    var member_id: Int? = null

    var uid: String? = null

    var mic_num: Int? = null

    var state: Int? = null

    var mic_switch_nature: Int? = null

    var sightless: Boolean = false

    var income_value: Long? = null

    var player:Boolean = false
}
