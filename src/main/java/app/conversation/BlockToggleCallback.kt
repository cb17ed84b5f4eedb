/*
 * Handles the reply to a block or unblock request: the action string picks the success toast and
 * the value passed to the callback, while errors and failures only show a toast.
 */
package app.conversation

import app.coroutine2.Globals.ToastUtils
import retrofit2.Call as ApiCall
import app.net.request.ResponseCallback
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 拉黑回调处理
 * callback(isBlocked): true=已拉黑
 */
class BlockToggleCallback(private val action: String, private val callback: (Boolean) -> Unit) : ResponseCallback<Any>() {

    /**
     * Shows the error text only when both the result and its error are non-null; the callback is
     * never invoked here.
     */
    override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        result?.error?.let {
            ToastUtils.showText(it)
        }
    }

    override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
        t.message?.let {
            ToastUtils.showText(it)
        }
    }

    override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
        // An action other than "block" or "cancel" ends silently, with no toast and no callback.
        when (action) {
            "block" -> {
                ToastUtils.showText("已添加到黑名单")
                callback(true)
            }

            "cancel" -> {
                ToastUtils.showText("解除拉黑成功")
                callback(false)
            }
        }
    }
}
