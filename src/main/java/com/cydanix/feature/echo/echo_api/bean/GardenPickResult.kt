/*
 * Holds gold_val, red_packet and use_vit as Long values, each defaulting to 0.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class GardenPickResult : BaseBean() {
    var gold_val: Long = 0
    var red_packet: Long = 0
    var use_vit: Long = 0
}
