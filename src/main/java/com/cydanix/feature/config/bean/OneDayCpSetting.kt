/*
 * Holds an optional list of integer gift ids, null when none are configured.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class OneDayCpSetting : BaseBean() {
    var gift_ids: List<Int>? = null
}
