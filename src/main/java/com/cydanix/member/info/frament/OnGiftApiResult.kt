/*
 * Error handler for a gift request. For any ApiResult, including null, it reports "no gift" by
 * passing null to the callback and leaves the fragment's stored gift unchanged.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda
import retrofit2.Call

internal class OnGiftApiResult(private val callback: (Gift?) -> Unit) :
    Lambda<Unit>(2), Function2<Call<ResponseBaseBean<Gift>>, ApiResult?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Gift>>, result: ApiResult?) {
        callback.invoke(null)
    }
}
