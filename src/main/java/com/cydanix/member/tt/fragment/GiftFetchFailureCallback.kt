/*
 * Failure hook for a Retrofit gift request; the call and error are dropped, so the callback only
 * learns that no gift is available.
 */
package com.cydanix.member.tt.fragment

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 业务说明：封装 TtNoClickMemberInfoFragment 内部使用的网络请求失败处理逻辑，失败时以 null 回调礼物。
 */
internal class GiftFetchFailureCallback(
    private val callback: (Gift?) -> Unit,
) : (ApiCall<ResponseBaseBean<Gift>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, error: Throwable?) {
        callback(null)
    }
}
