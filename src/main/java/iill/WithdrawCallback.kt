/*
 * Handles a withdraw request directly as a Retrofit Callback and reports through a three-argument
 * callback: a success flag, the result data and, for unsuccessful responses, an ApiResult
 * describing the error. A transport failure gives (false, null, null), with no toast and no
 * ApiResult.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.WithDrawResult
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class WithdrawCallback(
    private val callback: Function3<Boolean, WithDrawResult?, ApiResult?, Unit>,
) : Callback<ResponseBaseBean<WithDrawResult?>> {
    override fun onFailure(call: Call<ResponseBaseBean<WithDrawResult?>>, error: Throwable) {
        callback.invoke(false, null, null)
    }

    override fun onResponse(
        call: Call<ResponseBaseBean<WithDrawResult?>>,
        response: Response<ResponseBaseBean<WithDrawResult?>>
    ) {
        val body = response.body()
        // Success needs both isSuccess and code 0. A null body, such as one from an HTTP error
        // response, falls through to the else branch.
        if (body?.isSuccess == true && body.code == 0) {
            callback.invoke(true, body.data, null)
        } else {
            (body?.error).takeIf { !it.isNullish() }?.let {
                ToastUtils.makeTextToast(body?.error)
            }
            ApiResult().also {
                // A missing body yields code 0 here, and isSuccess false with code 0 also lands in
                // this branch, so callers must rely on the false flag rather than on the code.
                it.code = body?.code ?: 0
                it.error = body?.error
                // real_name is copied from data even on failure, so a failed response that still
                // carries data passes that name to the caller.
                it.real_name = body?.data?.real_name
            }.run {
                callback.invoke(false, null, this)
            }
        }

    }
}
