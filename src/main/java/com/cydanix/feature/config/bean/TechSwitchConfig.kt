/*
 * Holds one Gson-mapped integer read from the JSON key md5_single, defaulting to 1.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

class TechSwitchConfig : BaseBean() {
    @JsonField("md5_single")
    val md5Single: Int = 1
}
