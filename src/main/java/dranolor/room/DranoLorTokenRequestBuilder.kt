/*
 * Sets up a token request's CallbackBuilder so the caller's callback hears each outcome: true with
 * the token on a response, and false with the error object on an error response.
 */
package dranolor.room

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorToken
import app.net.request.CallbackBuilder

/**
 * Token请求构建器（适配CallbackBuilder）
 */
internal class DranoLorTokenRequestBuilder(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repository: DranoLorRoomRepository
) : (CallbackBuilder<DranoLorToken?>) -> Unit {

    override fun invoke(builder: CallbackBuilder<DranoLorToken?>) {
        // 设置成功回调
        builder.setOnResponse { call, token ->
            callback?.invoke(true, token)
        }
        // 设置错误回调
        builder.setOnError { call, error ->
            callback?.invoke(false, error)
        }
        // 设置失败回调
        builder.setOnFailure { call, throwable ->
            repository.onFailureResult(callback, throwable)
            // This runs after the repository's failure handling, so a thrown failure always ends
            // with the caller getting false and null.
            callback?.invoke(false, null)
        }
    }
}
