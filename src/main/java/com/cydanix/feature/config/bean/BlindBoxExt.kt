/*
 * Pairs a gift id, which defaults to 0, with a nullable icon URL.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class BlindBoxExt : BaseBean() {
    var gift_id: Int = 0
    var icon_url: String? = null

}
