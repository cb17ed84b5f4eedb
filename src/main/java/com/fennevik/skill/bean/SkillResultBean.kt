/*
 * Carries the result of a skill use parsed from JSON: a success flag, a hit count and reward text.
 */
package com.fennevik.skill.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

class SkillResultBean: BaseBean() {
    @JsonField("succ_flag") var successFlag: Boolean = false
    @JsonField("hit_times") var hitTimes: Int = 0
    /**
     * Stays null when the key is absent.
     */
    @JsonField("reward_info") var rewardInfo: String? = null
}
