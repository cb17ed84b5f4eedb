/*
 * Holds beauty-effect settings in one mutable data class that shrinkers keep. Every field defaults
 * to zero, false or an empty string, so a no-argument instance has all effects off. Most levels
 * are documented as 0 to 1, but this class does not enforce that range.
 */
package com.daltavia.base.media.processor.beauty

import androidx.annotation.Keep

@Keep
data class BeautyModel(
    /** 磨皮 */
    var filterName: String = "",
    /** 磨皮等级 - [0~1] */
    var filterLevel: Double = 0.0,
    var enableHeavyBlur: Boolean = false,
    var blurLevel: Double = 0.0,
    var blurBlendRatio: Double = 0.0,
    /** 美白等级 - [0~1] */
    var colorLevel: Double = 0.0,
    /** 瘦脸类型 */
    var faceShape: Int = 0,
    /** 瘦脸等级 - [0~1] */
    var faceShapeLevel: Double = 0.0,
    /** 窄脸等级 - [0~1] */
    var cheekThinLevel: Double = 0.0,
    /** 下巴等级 - [0~1]*/
    var chinLevel: Double = 0.0,
    /** 额头等级 - [0~1]*/
    var foreHeadLevel: Double = 0.0,
    /** 大眼等级 - [0~1] */
    var eyeEnlargingLevel: Double = 0.0,
    /** 美妆开关 */
    var enableMakeUp: Boolean = false,
    /** 美妆强度 - [0~1] */
    var makeUpLevel: Double = 0.0,
    /** 美妆滤镜强度 - [0~1] */
    var makeUpFilterLevel: Double = 0.0
)
