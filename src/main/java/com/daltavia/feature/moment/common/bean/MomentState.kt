/*
 * Describes a moment's status with name, icon and colour, a level, creation and expiry times, and
 * read and unread icons.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @ClassName MomentState
 * @Description 动态状态
 */
class MomentState : BaseBean() {

    var id: String? = ""
    var name: String? = ""
    var icon: String? = ""
    var color: String? = ""
    var level: Int? = 0
    var expired_at: Long? = 0L
    var created_at: Long? = 0L
    var read_icon: String? = ""
    var unread_icon: String? = ""
    /**
     * Unlike the fields above, these two start as null rather than an empty string.
     */
    var state_bg: String? = null
    var is_read: Boolean? = null
}
