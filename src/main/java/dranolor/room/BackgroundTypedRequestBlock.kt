/*
 * Wires the typed live background request builder to the three Background callback classes, which
 * all share the same caller callback; thrown failures also go through the repository.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBackgroundResult
import app.net.request.CallbackBuilder

/**
 * 请求块 - 背景结果类型的版本
 */
class BackgroundTypedRequestBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repository: DranoLorRoomRepository
) : (CallbackBuilder<PublicLiveBackgroundResult?>) -> Unit {

    override fun invoke(request: CallbackBuilder<PublicLiveBackgroundResult?>) {

        request.onResponse(BackgroundSuccessCallback(callback))
        request.onError(BackgroundFailureCallback(callback))
        // Only this handler needs the repository.
        request.onFailure(BackgroundErrorCallback(repository, callback))
    }
}
