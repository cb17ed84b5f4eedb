/*
 * Holds one attribution result; @Keep stops shrinking tools from removing or renaming the class
 * and its members.
 */
package com.daltavia.core.market.model

import androidx.annotation.Keep

@Keep
data class OppoAttributionBean(
    var statusCode: Int = -1,
    var adId: String? = null,
    var trackId: String? = null,
    var downloadStartTime: String? = null,
    var adSmartChannelId: String? = null
) {
    fun isValid(): Boolean {
        // A default instance fails, since statusCode -1 is not 200; a null or empty
        // adSmartChannelId also fails.
        return statusCode == 200 &&  !adSmartChannelId.isNullOrEmpty()
    }

}
