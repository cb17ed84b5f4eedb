/*
 * Three nullable fleet recruitment strings: title, description and QR code URL.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class FleetConfig : BaseBean() {

    var fleet_recruit_title: String? = null
    var fleet_recruit_desc: String? = null
    var fleet_qr_code_url: String? = null
}
