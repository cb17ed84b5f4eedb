/*
 * Registers the kick-out success, error and failure handlers on a request builder; the error and
 * failure handlers also receive the repository, for its log tag and its failure handler.
 */
package dranolor.room

import app.net.request.CallbackBuilder

/**
 * 请求块 - 组装成功、错误、失败三个回调
 */
class KickOutRequestBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repository: DranoLorRoomRepository
) : (CallbackBuilder<String?>) -> Unit {

    override fun invoke(request: CallbackBuilder<String?>) {

        request.onResponse(KickOutSuccessCallback(callback))
        request.onError(KickOutFailureCallback(repository, callback))
        request.onFailure(KickOutErrorCallback(repository, callback))
    }
}
