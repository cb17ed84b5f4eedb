/*
 * Holds a nullable icon string and an integer type, both null until set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TopRecomCfg : BaseBean() {
    var icon: String? = null
    var type: Int? = null
}
