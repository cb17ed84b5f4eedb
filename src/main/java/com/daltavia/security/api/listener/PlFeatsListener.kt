/*
 * Callback interface that reports a features string with a code, or an error message on failure.
 */
package com.daltavia.security.api.listener

interface PlFeatsListener {

    /**
     * 结果回调
     */
    fun onFeatsResult(feats: String, code: Int)

    /**
     * 异常返回
     */
    fun onError(message: String)

}
