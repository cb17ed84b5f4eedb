/*
 * Retrofit callback for a follow request. A body with code 0 sets the member's follow_type to 1,
 * hides the given TextView, and posts follow success and refresh events. A network failure shows a
 * fixed error toast, and a missing body or a nonzero code shows the body's error text.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.widget.TextView
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.daltavia.core.common.api.ResponseBaseBean
import app.base2.EventBus
import follow.FollowRefreshEvent
import follow.FollowSuccessEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.coroutine2.Globals.ToastUtils

class FollowCallback(
    member: Member,
    view: TextView
) :
    Callback<ResponseBaseBean<Int>> {
    override fun onFailure(call: Call<ResponseBaseBean<Int>>, t: Throwable) {
        ToastUtils.showError("网络请求失败，请重试")
    }

    override fun onResponse(
        call: Call<ResponseBaseBean<Int>>,
        response: Response<ResponseBaseBean<Int>>
    ) {
        val body = response.body()
        // For example, code 1 with an error message shows that message, and a null body passes
        // null to showError.
        if (body == null || body.code != 0) {
            val body2 = response.body()
            ToastUtils.showError(body2?.error)
            return
        }
        // The Member passed in is changed in place, before the events are posted.
        this.member.follow_type = 1
        textView.hide()
        EventBus.post(FollowSuccessEvent())
        EventBus.post(FollowRefreshEvent())
    }

    val member: Member = member
    val textView: TextView = view
}
