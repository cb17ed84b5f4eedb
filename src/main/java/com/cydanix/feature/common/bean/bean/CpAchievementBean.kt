/*
 * Carries an achievement id, a level and a nullable list of achievement items.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class CpAchievementBean : BaseBean() {
    var achievement_list: ArrayList<CpAchievementItemBean>? = null
    var achievementId: Int? = null // 成就id
    var level: Int? = null
}
