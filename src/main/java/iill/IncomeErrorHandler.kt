/*
 * Reports an API error for the income list as callback(false, null). The callback takes the inner
 * ArrayList of IncomeBean rather than the IncomeBeanList wrapper, which matches what the success
 * path delivers.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class IncomeErrorHandler(
    private val callback: Function2<Boolean, ArrayList<IncomeBean>?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<IncomeBeanList>>, ApiResult?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<IncomeBeanList>>,
        result: ApiResult?,
    ) {
        callback.invoke(false, null)
    }
}
