/*
 * Handles a transport failure of the income record list call by reporting false with a null list.
 * The Throwable is not passed on, so callers cannot tell this case from an API error.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import java.util.ArrayList

internal class IncomeRecordListFailure(private val callback: (success: Boolean, IncomeBeans: ArrayList<IncomeBean>?) -> Unit) :
    Function2<Call<ResponseBaseBean<IncomeBeanList>>, Throwable?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<IncomeBeanList>>,
        e: Throwable?,
    ) {
        callback(false, null)
    }
}
