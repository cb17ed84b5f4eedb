package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class InflateConfig : BaseConfig() {

    var useIncludeRule = true
    var excludes = HashSet<String>()
    var includes = HashSet<String>()


    /**
     * Returns false when enableUpload is off. In include mode, returns true only if startsWith
     * holds for some entry, so an empty includes set records nothing. In exclude mode, an empty
     * excludes set records everything.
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
