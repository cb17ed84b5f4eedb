package com.daltavia.core.common.bean.member

import lib.common.core.bean.model.BaseBean

/**
 * 音频标签
 */
class AudioSign : BaseBean() {
    @JvmField
    var url: String? = null

    @JvmField
    var duration: Int? = 0
}
