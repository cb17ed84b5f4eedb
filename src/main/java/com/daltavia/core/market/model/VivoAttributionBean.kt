/*
 * Holds attribution fields, and only channelId decides whether the record is valid.
 */
package com.daltavia.core.market.model

import androidx.annotation.Keep

@Keep
data class VivoAttributionBean(
    var referrerClickTimestampSeconds: String? = null,
    var taskId: String? = null,
    var requestId: String? = null,
    var channelId: String? = null,
    var adId: String? = null
) {
    fun isValid(): Boolean {
        // This is a blank check, so a whitespace-only channelId such as " " is invalid.
        return !channelId.isNullOrBlank()
    }

}
