/*
 * Passes a delivered withdraw check result straight through with true.
 */
package iill

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class WithdrawCheckSuccess(private val callback: (success: Boolean, WithDrawCheckResultBean: WithDrawCheckResultBean?) -> Unit) :
    Function2<Call<ResponseBaseBean<WithDrawCheckResultBean>>, WithDrawCheckResultBean?, Unit> {

    override fun invoke(
        call: Call<ResponseBaseBean<WithDrawCheckResultBean>>,
        bean: WithDrawCheckResultBean?,
    ) {
        // The bean may be null even here, so success alone does not guarantee a result to read.
        callback(true, bean)
    }
}
