/*
 * Handles an API-level error of the income record list call by reporting false with no list. The
 * ApiResult is dropped, so callers receive no error detail.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import java.util.ArrayList

internal class IncomeRecordListApiError(private val callback: (success: Boolean, IncomeBeans: ArrayList<IncomeBean>?) -> Unit) :
    Function2<Call<ResponseBaseBean<IncomeBeanList>>, ApiResult?, Unit> {
    override operator fun invoke(call: Call<ResponseBaseBean<IncomeBeanList>>, result: ApiResult?) {
        callback(false, null)
    }
}
