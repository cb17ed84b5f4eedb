/*
 * Registered by BillRequest through onFailure, this turns a thrown request failure into
 * callback(false, null), dropping the Throwable so callers see the same result as an API error.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class BillFailureHandler(
    private val callback: Function2<Boolean, BillBean?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<BillBean>>, Throwable?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<BillBean>>,
        e: Throwable?,
    ) {
        callback.invoke(false, null)
    }
}
