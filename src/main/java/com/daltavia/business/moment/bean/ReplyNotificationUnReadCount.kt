package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Wraps a nullable count that defaults to zero when omitted.
 */
data class ReplyNotificationUnReadCount(val count : Int? = 0) : BaseBean()
