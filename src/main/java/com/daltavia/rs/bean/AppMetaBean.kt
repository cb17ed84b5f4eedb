/*
 * Holds an app's package name, display name and organization, all nullable and defaulting to null.
 */
package com.daltavia.rs.bean

import androidx.annotation.Keep

@Keep
data class AppMetaBean(
    var packageName: String? = null,
    var appName: String? = null,
    var organization: String? = null
) {
    override fun toString(): String {
        return "packageName: $packageName, appName: $appName, organization: $organization"
    }
}
