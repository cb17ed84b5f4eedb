/*
 * Reports a transport failure of the withdraw check call as false with a null bean, discarding the
 * Throwable so callers see the same result as for an API error.
 */
package iill

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class WithdrawCheckFailure(private val callback: (success: Boolean, WithDrawCheckResultBean: WithDrawCheckResultBean?) -> Unit) :
    Function2<Call<ResponseBaseBean<WithDrawCheckResultBean>>, Throwable?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<WithDrawCheckResultBean>>,
        e: Throwable?,
    ) {
        callback(false, null)
    }
}
