/*
 * Handles the poke response. The button text changes and the button is disabled only after a
 * successful HTTP status, a non-null body and a successful isSuccess.
 */
package com.daltavia.business.moment.ui.adapter

import android.widget.TextView
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import com.cydanix.disableView
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2

class PokeCallback(private val view: TextView) : Callback<ResponseBaseBean<ApiResult>> {
    override fun onResponse(call: ApiCall<ResponseBaseBean<ApiResult>>, response: Response2<ResponseBaseBean<ApiResult>>) {
        if (response.isSuccessful) {
            val body = response.body()
            // An empty branch. A null body or a failed result returns without a toast or any
            // change to the button.
            if (body != null && body.isSuccess) {
            } else {
                return
            }
            ToastUtil2.showToast("密友已收到你的戳一戳，分享时刻会通知你哦")
            this.view.text = "已戳"
            view.disableView()
        }
    }

    /**
     * Network failures are ignored, so the button stays enabled and can be tapped again.
     */
    override fun onFailure(call: ApiCall<ResponseBaseBean<ApiResult>>, t: Throwable) {

    }
}
