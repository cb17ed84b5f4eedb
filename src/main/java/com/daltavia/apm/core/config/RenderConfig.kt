package com.daltavia.apm.core.config

import androidx.annotation.Keep
import app.charset.liII_2

@Keep
class RenderConfig : BaseConfig() {

    var useIncludeRule = true
    var excludes = HashSet<String>()
    var includes = HashSet<String>()


    /**
     * Returns false if enableUpload is off. With useIncludeRule, empty includes yield false for
     * every name. Otherwise, empty excludes yield true for every name.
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
