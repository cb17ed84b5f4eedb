package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class OkHttpConfig : BaseConfig() {

    var useIncludeRule = true
    var excludes = HashSet<String>()
    var includes = HashSet<String>()


    /**
     * Gated by enableUpload. Include mode needs an entry for which startsWith holds, so empty
     * includes reject every name. Exclude mode rejects such names, and empty excludes accept all.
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
