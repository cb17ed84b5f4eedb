package com.fennevik.ktv.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * - @Description:  后台自定义成就标签数量
 */
class KtvAchievementCount : BaseBean() {
    /**
     * 数量
     */
    var count: Int = 0

    /**
     * 成就id
     */
    var achievement: Int = 0
}
