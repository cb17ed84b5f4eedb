/*
 * Mutable result holder in which code starts at 0 and message at null, and both can be null.
 */
package com.daltavia.core.market.model

import androidx.annotation.Keep

@Keep
class ReportAttributionResult {
    var code: Int? = 0
    var message: String? = null

}
