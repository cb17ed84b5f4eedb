/*
 * Holds a single nullable area name.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AreaItem : BaseBean() {
    var area_name:String? = null
}
