package com.daltavia.apm.core.config

import androidx.annotation.Keep
import app.charset.liII_2

@Keep
class OkHttpConfig : BaseConfig() {

    var useIncludeRule = true
    var excludes = HashSet<String>()
    var includes = HashSet<String>()


    /**
     * Gated by enableUpload. Include mode needs an entry for which liII_2.ll11 holds, so empty
     * includes reject every name. Exclude mode rejects such names, and empty excludes accept all.
     */
    fun isEnableRecord(name: String): Boolean {
        if (!enableUpload) {
            return false
        }
        if (useIncludeRule) {
            includes.forEach {
                if (liII_2.ll11(name, it, false, 2, null)) {
                    return true
                }
            }
            return false
        } else {
            excludes.forEach {
                if (liII_2.ll11(name, it, false, 2, null)) {
                    return false
                }
            }
            return true
        }
    }

}
