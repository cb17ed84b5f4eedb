/*
 * Turns an error outcome of a bill request into the shared callback as (false, null); the call and
 * the ApiResult are ignored, so the caller gets no error details.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class BillErrorHandler(
    private val callback: Function2<Boolean, BillBean?, Unit>,
) :
    Lambda<Unit>(2), Function2<Call<ResponseBaseBean<BillBean>>, ApiResult?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<BillBean>>,
        result: ApiResult?,
    ) {
        callback.invoke(false, null)
    }

}
