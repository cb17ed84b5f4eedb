/*
 * Uploader settings: a token server address, an initial delay of 3000 ms, a 30-second interval,
 * and at most 20 uploads per interval.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
class UploaderConfig {

    /**
     * Token服务器地址
     */
    var tokenServerUrl = ""

    /**
     * 初始数据上传延时
     */
    var initialDelay: Long = 3000

    /**
     * 数据上传间隔
     */
    var interval: Long = TimeUnit.SECONDS.toMillis(30)

    /**
     * 单次间隔最大上传数量
     */
    var maxIntervalUploadNum = 20

}
