/*
 * Describes an achievement item with its progress, a list of rewards and a list of integer
 * progress values; every property, the lists included, starts as null.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class CpAchievementItemBean : BaseBean() {
    var achievement_id: Int? = null
    var desc: String? = null
    var name: String? = null
    var progress: Int? = null
    var reward_list: ArrayList<CpRewardInfoBean>? = null
    var reward_progress_list: ArrayList<Int>? = null
}
