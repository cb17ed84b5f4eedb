/*
 * Frame-rate settings over BaseConfig; @Keep keeps the class and its members through shrinking.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class FpsConfig : BaseConfig() {

    /**
     * 低于该帧率时上报
     */
    var minFps = 30

    /**
     * 帧率采集间隔
     */
    var collectInterval: Long = 1000
}
