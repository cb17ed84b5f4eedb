package com.fennevik.ktv.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * - @Description:  点歌成就标签
 */
class KtvAchievementTags : BaseBean() {
    /**
     * 头像列表
     */
    var avatars: MutableList<String>? = null

    /**
     * 所有成就标签
     */
    var tags: MutableList<Int>? = null
}
