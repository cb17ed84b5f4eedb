/*
 * Failure handler for a gift request. It discards the throwable and reports null to the callback,
 * the same way OnGiftApiResult does for API errors.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda
import retrofit2.Call

internal class OnGiftThrowable(private val callback: (Gift?) -> Unit) :
    Lambda<Unit>(2), Function2<Call<ResponseBaseBean<Gift>>, Throwable, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Gift>>, throwable: Throwable) {
        callback.invoke(null)
    }
}
