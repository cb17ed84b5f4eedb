/*
 * Plain mutable holder for an access key pair, token, expiration and status code, every field
 * starting null.
 */
package com.daltavia.apm.core.reporter.upload.token

import androidx.annotation.Keep

@Keep
class TokenResult {
    var access_key_id: String? = null
    var access_key_secret: String? = null
    var access_token: String? = null
    var expiration: Long? = null
    var status_code: String? = null
}
