/*
 * Audio bean with a URL and a duration, exposed to Java as plain fields.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 音频标签
 */
class AudioSign : BaseBean() {
    @JvmField
    var url: String? = null

    @JvmField
    var duration: Int? = 0
}
