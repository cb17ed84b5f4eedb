/*
 * Carries a chat id, a count and an alert flag in one bean.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class PeopleRecommendChatBean(
    var chat_id: String? = null,
    var count: Int = 0,
    var show_alert: Boolean = false) : BaseBean()
