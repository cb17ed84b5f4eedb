/*
 * Holds video encoder settings copied from an RtcServerBean, using 0 for each value the bean lacks
 * or when it is null.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class DaltaViaVideoEncoderConfig : BaseBean, Serializable {
    var rtcServerBean: RtcServerBean? = null
    var bitrate: Int? = 0
    var frame_rate: Int? = 0
    var width: Int? = 0
    var height: Int? = 0

    constructor(rtcServerBean: RtcServerBean?) {
        this.rtcServerBean = rtcServerBean

        // The values are copied once here, so later changes to rtcServerBean do not update these
        // fields.
        bitrate = rtcServerBean?.bitrate ?: 0
        frame_rate = this.rtcServerBean?.frame_rate ?: 0
        width = this.rtcServerBean?.width ?: 0
        height = this.rtcServerBean?.height ?: 0

    }
}
