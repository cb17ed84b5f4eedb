/*
 * Holds a buff's effect id and uid plus deadline, release and start timestamps, each -1 until set.
 */
package com.cydanix.core.common.data.skill

import com.daltavia.core.common.bean.BaseBean

data class SkillBuffBean(
    var effect_id: Int? = null,
    var deadline_timestamp: Long = -1,
    var release_timestamp: Long = -1,
    var start_timestamp: Long = -1,
    var uid: String? = null
) : BaseBean()
