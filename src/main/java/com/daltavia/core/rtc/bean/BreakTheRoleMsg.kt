/*
 * Message bean with a text and a ban period in milliseconds, defaulting to 30000.
 */
package com.daltavia.core.rtc.bean

import androidx.annotation.Keep

import java.util.concurrent.TimeUnit

@Keep
class BreakTheRoleMsg {
    @JvmField
    var msg: String? = null

    /**
     * 单位 ms
     */
    @JvmField
    var ban_peroid: Long = TimeUnit.SECONDS.toMillis(30)
}
