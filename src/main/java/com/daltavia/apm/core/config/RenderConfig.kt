/*
 * Render monitor settings that add a prefix-based name filter to the base switches.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class RenderConfig : BaseConfig() {

    var useIncludeRule = true
    var excludes = HashSet<String>()
    var includes = HashSet<String>()


    /**
     * Always false when enableUpload is off. Include mode needs an includes prefix that matches,
     * so an empty includes set rejects every name. Exclude mode rejects names with a matching
     * prefix, so an empty excludes set accepts every name.
     */
    fun isEnableRecord(name: String): Boolean {
        if (!enableUpload) {
            return false
        }
        if (useIncludeRule) {
            includes.forEach {
                if (name.startsWith(it)) {
                    return true
                }
            }
            return false
        } else {
            excludes.forEach {
                if (name.startsWith(it)) {
                    return false
                }
            }
            return true
        }
    }

}
