/*
 * Wraps a message of any type with a retry count that starts at zero.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssRequestMessage<T>(
    var msg: T,
    var retryCount: Int = 0, // 当前重试次数
    var needRetry: Boolean = false // 是否需要重试
) : BaseBean()
