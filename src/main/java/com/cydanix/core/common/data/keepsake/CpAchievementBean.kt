/*
 * Describes one achievement with a level, titles and a nullable reward; every property defaults to
 * null.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

class CpAchievementBean : BaseBean() {
    var achievementId: Int? = null
    var level: Int? = null
    var reward: CpRewardInfoBean? = null
    var sub_title: String? = null
    var title: String? = null
}
