/*
 * Open base class that gives module configs a minVersion, which Gson maps to the min_version key.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

open class BaseModuleConfig : BaseBean() {
    /**
     * 最低版本号
     */
    @JsonField("min_version")
    var minVersion: String? = null
}
