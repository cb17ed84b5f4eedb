package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 语音签名样本
 * @property samples 音频签名样本列表
 */
class AudioSignSamples : BaseBean(){
    /**
     * Null when no samples are configured.
     */
    var samples: List<String>? = null
}
