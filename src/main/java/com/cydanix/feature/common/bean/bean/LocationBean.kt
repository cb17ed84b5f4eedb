/*
 * Plain holder pairing province and city names with their nullable numeric ids.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class LocationBean : BaseBean() {
    var province: String? = null
    var province_id: Int? = null
    var city: String? = null
    var city_id: Int? = null
}
