/*
 * Holds is_open and enable_zego_l3 flags, both false, and a zego_bitrate of 64.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class RtcOptConfig : BaseBean() {
    var is_open = false
    var enable_zego_l3 = false
    var zego_bitrate = 64
}
