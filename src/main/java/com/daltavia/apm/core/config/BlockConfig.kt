/*
 * Block and ANR thresholds over BaseConfig, kept by @Keep. The defaults are 3000 for a block and
 * three checks 5000 apart.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class BlockConfig : BaseConfig() {

    /**
     * 超过该耗时的主线程消息视为卡顿
     */
    var minBlockMills: Long = 3000

    /**
     * ANR 检测间隔
     */
    var checkInterval: Long = 5000

    /**
     * 连续检测到阻塞的次数达到该值时上报 ANR
     */
    var checkTimes = 3
}
