/*
 * Registers the three jump-mic handlers on a request builder; all share the caller callback and
 * micNum, so each outcome is tracked against the same micNum.
 */
package dranolor.room

import app.net.request.CallbackBuilder

/**
 * 请求块 - 组装成功、错误、失败三个回调
 */
class JumpMicRequestBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val micNum: Int,
    private val repository: DranoLorRoomRepository
) : (CallbackBuilder<String?>) -> Unit {

    override fun invoke(request: CallbackBuilder<String?>) {

        request.onResponse(JumpMicSuccessCallback(callback, micNum))
        request.onError(JumpMicFailureCallback(repository, callback, micNum))
        request.onFailure(JumpMicErrorCallback(repository, callback, micNum))
    }
}
