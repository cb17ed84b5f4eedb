/*
 * Mutable holder for an error code, error message and status code, all nullable strings.
 */
package com.daltavia.apm.core.reporter.upload.token

import androidx.annotation.Keep

@Keep
class ErrorResult {
    var error_code: String? = null
    var error_message: String? = null
    var status_code: String? = null
}
