/*
 * Groups RTC settings with defaults; only auadio_bitrate and enableZegoL3 can change after
 * construction.
 */
package app.rtc2

import camera.FrameProcessor
import com.daltavia.core.rtc.config.VideoEncoderConfig

data class RtcConfig(
    val videoEncoderConfig: VideoEncoderConfig = VideoEncoderConfig(),
    val enableCustomVideoCapture: Boolean = false,
    val enablePreProcessor: Boolean = true,
    var auadio_bitrate: Int = 64,
    var enableZegoL3: Boolean = false,
    // 美颜处理器
    val beautyProcessor: () -> FrameProcessor? = DefaultBeautyProcessor,
) {

    /**
     * Default beautyProcessor factory; invoking it always returns null, so no FrameProcessor is
     * supplied.
     */
    private object DefaultBeautyProcessor : () -> FrameProcessor? {
        override fun invoke(): FrameProcessor? {
            return null
        }
    }
}
