/*
 * Global enable flag, off by default, plus a nullable string-to-Int effect map.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class FloatEffectConfig : BaseBean() {
    var enableEffect = false
    var effectMap: Map<String, Int>? = null
}
