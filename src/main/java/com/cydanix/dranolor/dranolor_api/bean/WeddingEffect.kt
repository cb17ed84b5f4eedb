/*
 * Wraps a single integer effect id that defaults to 0.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class WeddingEffect : BaseBean() {
    var effect_id: Int = 0
}
