/*
 * Holds one wedding effect resource's id and url.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class WeddingEffectRes : BaseBean() {
    var id: Int = 0
    var url: String? = null
}
