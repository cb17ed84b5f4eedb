package family.api

import app.net.request.CallbackBuilder

/**
 * 通用请求回调分发
 * @param  callback 回调
 * @see ObjectSuccess 回调成功处理
 * @see ObjectFailure 回调异常处理
 * @see ObjectApiFailure Api异常处理
 */
class ObjectRequest(private val callback: (Boolean, Any?) -> Unit) :
    (CallbackBuilder<Any>) -> Unit {

    /**
     * Typed as Any, so a single dispatcher serves any response; callers must cast the payload.
     */
    override fun invoke(request: CallbackBuilder<Any>) {
        request.apply {
            onResponse = ObjectSuccess(callback)
            onFailure = ObjectFailure(callback)
            onError = ObjectApiFailure(callback)
        }
    }
}
