/*
 * Registers response, error and failure handlers on an untyped request builder. A response reports
 * true with the result, an error reports false with it, and a thrown failure goes through the
 * repository.
 */
package dranolor.room

import app.net.request.CallbackBuilder

/**
 * 请求块 - 组装成功、错误、失败三个回调
 */
class BackgroundRequestBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repository: DranoLorRoomRepository
) : (CallbackBuilder<Any?>) -> Unit {

    override fun invoke(request: CallbackBuilder<Any?>) {

        request.onResponse { call, result ->
            callback?.invoke(true, result)
        }

        request.onError { call, result ->
            callback?.invoke(false, result)
        }

        request.onFailure { call, e ->
            repository.onFailureResult(callback, e)
        }
    }
}
