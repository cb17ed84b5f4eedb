/*
 * Holds video encoder settings and builds them from a server bean, using 0 for a null bean or any
 * null field.
 */
package com.daltavia.core.rtc.config

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.RtcServerBean

@Keep
data class VideoEncoderConfig(
    var bitrate: Int = 0,
    var frame_rate: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var enableH265: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun from(bean: RtcServerBean?): VideoEncoderConfig {
            // enableH265 is not read from the bean, so it always keeps its default of false here.
            return VideoEncoderConfig(
                bitrate = bean?.bitrate ?: 0,
                frame_rate = bean?.frame_rate ?: 0,
                width = bean?.width ?: 0,
                height = bean?.height ?: 0,
            )
        }
    }
}
