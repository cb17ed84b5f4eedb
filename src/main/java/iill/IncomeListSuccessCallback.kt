/*
 * Unwraps record_list from a successful income-list response and reports it with true.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class IncomeListSuccessCallback(
    private val callback: Function2<Boolean, ArrayList<IncomeBean>?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<IncomeBeanList>>, IncomeBeanList?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<IncomeBeanList>>,
        list: IncomeBeanList?,
    ) {
        // A null wrapper and a null record_list both give (true, null), so callers cannot tell
        // these cases apart by the flag alone.
        callback.invoke(true, list?.record_list)
    }
}
