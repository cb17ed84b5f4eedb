/*
 * Holds an error code, a message and the request's throwable as public fields, and @Keep keeps the
 * class from code shrinking.
 */
package com.daltavia.mvvm.exception

import androidx.annotation.Keep

@Keep
class ErrorOrFailInfoBean {
    /**
     * 错误编码
     */
    @JvmField
    var errorCode = 0

    /**
     * 错误描述
     */
    @JvmField
    var errorMessage: String? = null

    /**
     * request 异常
     */
    @JvmField
    var throwable: Throwable? = null
    /**
     * The output leaves out errorCode and shows only the message and the throwable.
     */
    override fun toString(): String {
        return "ErrorInfoBean{" +
                "errorMessage='" + errorMessage + '\''.toString() +
                ", throwable =" + throwable +
                '}'.toString()
    }
}
