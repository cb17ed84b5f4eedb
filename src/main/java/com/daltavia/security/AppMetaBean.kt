/*
 * Holds three optional text fields with a one-line toString; @Keep keeps the class through code
 * shrinking.
 */
package com.daltavia.security

import androidx.annotation.Keep

@Keep
data class AppMetaBean(
        var packageName: String? = null,
        var appName: String? = null,
        var organization: String? = null,
) {
    override fun toString(): String {
        return "packageName: $packageName, appName: $appName, organization: $organization"
    }
}
