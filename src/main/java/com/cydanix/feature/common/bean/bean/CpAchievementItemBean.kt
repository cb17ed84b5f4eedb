/*
 * Describes one achievement: id, name, description, progress, rewards and integer reward progress
 * values, all nullable.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class CpAchievementItemBean : BaseBean() {
    var achievement_id: Int? = null
    var desc: String? = null // 成就描述
    var name: String? = null // 成就名称
    var progress: Int? = null // 成就进度
    var reward_list: ArrayList<CpRewardInfoBean>? = null // 奖励列表
    var reward_progress_list: ArrayList<Int>? = null
}
