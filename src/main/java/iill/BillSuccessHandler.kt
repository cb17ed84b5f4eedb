/*
 * Passes the bill from a successful response to the callback with true; the bean is forwarded as
 * given, so a success can still carry a null bill.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class BillSuccessHandler(
    private val callback: Function2<Boolean, BillBean?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<BillBean>>, BillBean?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<BillBean>>,
        bean: BillBean?,
    ) {
        callback.invoke(true, bean)
    }
}
