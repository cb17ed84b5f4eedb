/*
 * Holds the gifts a skill grants. The list is null until it is set.
 */
package com.fennevik.skill.bean

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

class SkillRewardBean : BaseBean() {
    var rewards: List<Gift>? = null
}
