/*
 * Groups either a skill list or a single skill with the caller's level, target level, hit rate and
 * CP figures, all parsed from JSON.
 */
package com.fennevik.skill.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

class SkillWrapperBean : BaseBean() {
    @JsonField("skill_list") var skillList: ArrayList<SkillBean>? = null
    @JsonField("skill_data") var skillData: SkillBean? = null
    /**
     * The nullable Int fields stay null when their key is missing, so readers must check before
     * using them.
     */
    @JsonField("member_skill_lv") var memberSkillLv: Int? = null // 自己的技能等级
    @JsonField("target_skill_lv") var targetSkillLv: Int? = null // 目标的防御等级
    @JsonField("hit_rate") var hitRate: Int? = null // 命中率
    @JsonField("current_cp_lv") var currentCpLv: Int? = null // CP等级
    /**
     * Unlike the fields above, this defaults to 0.
     */
    @JsonField("extra_up_rate") var extraUpRate: Int = 0 // 如果 CP lv 小于 cp lv 提升多少
}
