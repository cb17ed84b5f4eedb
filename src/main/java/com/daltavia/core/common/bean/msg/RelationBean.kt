/*
 * Holds a relationship record: a nullable integer type code and a creation time string, plus named
 * constants for the codes 0 to 5.
 */
package com.daltavia.core.common.bean.msg

import com.daltavia.core.common.bean.BaseBean

/**
 * @description : msg 关系 bean
 */
class RelationBean : BaseBean() { // 关系类型，0:未建立关系;1:已关注;2:被关注;3:已互为好友;4:已拉黑;5:被拉黑;
    /**
     * Stays null until assigned; compare it against the RELATION_TYPE constants below.
     */
    var type: Int? = null
    var create_time: String? = null

    companion object {
        // 未建立关系
        const val RELATION_TYPE_DEFAULT = 0

        // 被关注
        const val RELATION_TYPE_BE_FOLLOW = 2

        // 已关注
        const val RELATION_TYPE_FOLLOW = 1

        // 已互为好友
        const val RELATION_TYPE_FRIEND = 3

        // 已拉黑
        const val RELATION_TYPE_BLACK = 4

        // 被拉黑
        const val RELATION_TYPE_BE_BLACK = 5
    }
}
