package com.telnolio.playlink.exceptions

import androidx.annotation.Keep

/**
 * 提供的标准异常类型
 */
@Keep
class PlayLinkException(message: String, cause: Throwable? = null) : Exception(message, cause) {
}
