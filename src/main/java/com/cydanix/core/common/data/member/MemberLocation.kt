/*
 * Place record used for a member's hometown and location. Coordinates start at 0.0, so an unset
 * position reads as 0,0.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberLocation : BaseBean() {
    var city: String? = null
    var city_id: String? = null
    var district: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var province: String? = null
    var province_id: String? = null
}
