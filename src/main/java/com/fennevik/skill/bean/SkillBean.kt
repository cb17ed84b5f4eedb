/*
 * Holds one skill's data: the fields parsed from JSON under their Gson names, plus display state
 * such as viewType, title and selected, and the peer and level figures. Two methods merge data
 * into an instance in place and return it, so calls can be chained. bindUpgradeSelectedData copies
 * the skill details from another bean. insertSkillInfo copies identity and display fields and sets
 * the level and rate figures from its own arguments. Neither method copies level.
 */
package com.fennevik.skill.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * 技能功能类数据
 */
data class SkillBean(
    // 显示类型
    // 其中，viewType：0代表升级栏里的技能，viewType：1代表技能的展示
    var viewType: Int = 1,
    var title: String? = null,
    var selected: Boolean = false,

    /**
     * skill_id : 技能code
     * name : 技能名称
     * level : 技能等级
     * icon_url : 技能icon
     * desc : 技能描述
     * effect_id : 技能特效id
     * effect_duration_second : 技能特效时长单位秒
     * effect_valid_times : 技能特效有效命中次数
     * hit_rate : 技能命中率
     * hit_cost_gold : 技能命中消耗金币
     * hit_cost_piglet : 技能命中消耗小猪
     * upgrade_cost_gold : 技能升级消耗金币
     * upgrade_cost_gold_rate : 技能升级金币命中率
     * upgrade_cost_piglet : 技能升级消耗小猪
     * upgrade_cost_piglet_rate : 技能升级小猪命中率
     * unlock_lv : 技能解锁等级
     * unlock_tips : 技能升级解锁提示
     * max_lv : 技能最大等级 默认是 int max
     */
    @JsonField("skill_id")
    var skillId: Int? = null,
    @JsonField("name")
    var name: String? = null,
    @JsonField("level")
    var level: Int = 0,
    @JsonField("icon_url")
    var skillIcon: String? = null,
    @JsonField("desc")
    var desc: String? = null,
    @JsonField("effect_id")
    var effectId: String? = null,
    @JsonField("effect_duration_second")
    var effectDurationSecond: Long? = null,
    @JsonField("effect_valid_times")
    var effectValidTimes: Int? = null,
    @JsonField("hit_rate")
    var hitRate: Int? = null,
    @JsonField("hit_cost_piglet")
    var hitCostPiglet: Long? = null,
    @JsonField("hit_cost_gold")
    var hitCostGold: Long? = null,
    @JsonField("upgrade_cost_piglet")
    var upgradeCostPiglet: Long? = null,
    @JsonField("upgrade_cost_piglet_rate")
    var upgradeCostPigletRate: Int? = null,
    @JsonField("upgrade_cost_gold")
    var upgradeCostGold: Long? = null,
    @JsonField("upgrade_cost_gold_rate")
    var upgradeCostGoldRate: Int? = null,
    @JsonField("unlock_lv")
    var unlockLv: Int = 0,
    @JsonField("unlock_tips")
    var unlockTips: String? = null,
    @JsonField("max_lv")
    var maxLevel: Int = Int.MAX_VALUE,

    // 同行命中率
    var peerHitRate: Int? = null,
    // 技能目标等级
    var targetSkillLevel: Int? = null,
    // 成员本身技能等级
    var memberSkillLevel: Int? = null,
    // 技能升级额外成功率
    var upgradeExtraSuccessRate:Int = 0
) : BaseBean() {
    companion object {
        // 0代表升级栏里的技能， 1代表技能的展示
        const val VIEW_TYPE_UPGRADE = 0
        /**
         * Matches the default viewType of 1, so a bean built without arguments is a display item.
         */
        const val VIEW_TYPE_SKILL = 1
    }

    /**
     * Bind upgrade item selected data.
     */
    fun bindUpgradeSelectedData(bean: SkillBean?): SkillBean? {
        // A null source leaves this bean unchanged but returns null rather than this, so a chained
        // caller gets null.
        if (bean == null) return null
        // The fields copied here do not include skillId, name, level, viewType, title or selected;
        // the bean keeps its own values for those.
        skillIcon = bean.skillIcon
        desc = bean.desc
        effectId = bean.effectId
        effectDurationSecond = bean.effectDurationSecond
        effectValidTimes = bean.effectValidTimes
        hitRate = bean.hitRate
        hitCostPiglet = bean.hitCostPiglet
        hitCostGold = bean.hitCostGold
        upgradeCostPiglet = bean.upgradeCostPiglet
        upgradeCostPigletRate = bean.upgradeCostPigletRate
        upgradeCostGold = bean.upgradeCostGold
        upgradeCostGoldRate = bean.upgradeCostGoldRate
        unlockLv = bean.unlockLv
        unlockTips = bean.unlockTips
        // This is copied even when the source still holds the default Int.MAX_VALUE, which
        // replaces any smaller cap held here.
        maxLevel = bean.maxLevel
        peerHitRate = bean.peerHitRate
        targetSkillLevel = bean.targetSkillLevel
        memberSkillLevel = bean.memberSkillLevel
        upgradeExtraSuccessRate = bean.upgradeExtraSuccessRate
        return this
    }

    fun insertSkillInfo(
        skillBean: SkillBean?,
        peerHitRate: Int? = null,
        memberSkillLevel: Int? = null,
        targetSkillLevel: Int? = null,
        extraUpRate:Int? = null
    ): SkillBean {
        // Unlike bindUpgradeSelectedData, a null source returns this unchanged.
        if (skillBean == null) return this
        viewType = skillBean.viewType
        title = skillBean.title
        // The id is replaced only when the source id is positive. For example, a null id becomes
        // -1, which fails the check, so the current id is kept.
        if ((skillBean.skillId ?: -1) > 0) {
            skillId = skillBean.skillId
        }
        name = skillBean.name
        selected = skillBean.selected
        // These four fields come from the arguments, not from skillBean, so an omitted argument
        // resets the field to null.
        this.peerHitRate = peerHitRate
        this.memberSkillLevel = memberSkillLevel
        this.targetSkillLevel = targetSkillLevel
        // A null or omitted extraUpRate becomes 0, because the field is a non-null Int.
        this.upgradeExtraSuccessRate = extraUpRate?:0
        return this
    }
}
