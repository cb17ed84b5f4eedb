/*
 * Mutable holder for a server URL and device id, both nullable, kept by @Keep.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class TokenConfig(
    var serverUrl: String? = null,
    var deviceId: String? = null
) {
}
