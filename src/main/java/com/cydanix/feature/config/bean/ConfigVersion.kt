/*
 * Holds two nullable version strings named cfg and static, null until set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ConfigVersion : BaseBean() {

    var cfg: String? = null
    var static: String? = null
}
