/*
 * Loads a member's profile through the gift API and reports the outcome through a callback. A
 * success passes true and the returned member. A server error or a transport failure passes false
 * and null, and then logs the error code and message or the exception message.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import gift.request.GiftApi2
import com.cydanix.core.common.data.member.Member
import feature.gift.GiftModule
import app.net.request.request
import app.network.ApiClient

class MemberRepository {

    private val tag = "GiftMemberRepository"

    /**
     * 获取用户信息
     */
    fun fetchMemberInfo(id: String?, cb: (success: Boolean, memberInfo: Member?) -> Unit) {
        GiftModule.giftModule.i(tag, "getMemberInfo:: id=${id}")
        // A null id is sent as an empty string; the request is still made.
        ApiClient.instance.getDefaultService(GiftApi2::class.java).getMemberInfo(id.orEmpty()).request {
            onResponse { _, result ->
                cb.invoke(true, result)
            }
            onError { _, result ->
                cb.invoke(false, null)
                GiftModule.giftModule.e(tag, "getMemberInfo:: onError code=${result?.code} , msg=${result?.errmsg}")
            }
            onFailure { _, throwable ->
                cb.invoke(false, null)
                GiftModule.giftModule.e(tag, "getMemberInfo:: onFailure  msg=${throwable?.message}")
            }
        }
    }
}
