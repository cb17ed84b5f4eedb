/*
 * Pairs a nullable bundle URL with its MD5 string; @Keep preserves the names.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class FaceunityResources {
    var bundle_url: String? = null
    var bundle_md5: String? = null
}
