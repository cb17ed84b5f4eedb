/*
 * On success, unwraps record_list from the IncomeBeanList payload and reports it with true.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import java.util.ArrayList

internal class IncomeRecordListSuccess(private val callback: (success: Boolean, IncomeBeans: ArrayList<IncomeBean>?) -> Unit) :
    Function2<Call<ResponseBaseBean<IncomeBeanList>>, IncomeBeanList?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<IncomeBeanList>>,
        list: IncomeBeanList?,
    ) {
        // A null payload still reports true, but with a null list, so callers must null-check the
        // list even when success is true.
        callback(true, list?.record_list)
    }
}
