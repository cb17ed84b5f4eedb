/*
 * Error-path handler for the winback apply request that reports false with no data and passes on
 * the ApiResult code and error text.
 */
package app.conversation

import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class CpWinbackApplyErrorHandler(private val onResult: (Boolean, CpWinbackApplyData?, Int?, String?) -> Unit) :
    (Call<ResponseBaseBean<CpWinbackApplyData>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<CpWinbackApplyData>>, result: ApiResult?) {
        // The ?. operator makes both code and error null when the ApiResult itself is null.
        onResult(false, null, result?.code, result?.error)
    }
}
